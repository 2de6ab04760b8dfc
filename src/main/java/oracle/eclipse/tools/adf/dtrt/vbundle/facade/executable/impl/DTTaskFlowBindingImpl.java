/*
 * Implements a task flow binding executable whose accessors keep no fields of their own. Each
 * getter reads its feature through the reflective eGet with proxy resolution on and casts the
 * result, and each setter writes through eSet. The activation setting exists twice, as raw text
 * and as an ActivationOptions value, in two separate features that this class does not keep in
 * step.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DTTaskFlowBinding</b></em>'.
 */
public class DTTaskFlowBindingImpl extends ExecutableImpl implements DTTaskFlowBinding {

	protected DTTaskFlowBindingImpl() {

		super();
	}

	/**
	 * Tells EMF which class's features this object has, so the reflective calls below find the
	 * task flow features.
	 */
	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.DT_TASK_FLOW_BINDING;
	}

	@Override
	public String getTaskFlowId() {

		return (String) eGet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__TASK_FLOW_ID, true);
	}

	@Override
	public void setTaskFlowId(String newTaskFlowId) {

		eSet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__TASK_FLOW_ID, newTaskFlowId);
	}

	@Override
	public String getActivation() {

		return (String) eGet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION, true);
	}

	@Override
	public void setActivation(String newActivation) {

		eSet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION, newActivation);
	}

	/**
	 * Reads its own feature, not the Activation text, and setting one does not change the other
	 * here.
	 */
	@Override
	public ActivationOptions getActivationEnum() {

		return (ActivationOptions) eGet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION_ENUM, true);
	}

	@Override
	public void setActivationEnum(ActivationOptions newActivationEnum) {

		eSet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION_ENUM, newActivationEnum);
	}

	@Override
	public String getActive() {

		return (String) eGet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVE, true);
	}

	@Override
	public void setActive(String newActive) {

		eSet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVE, newActive);
	}

} // DTTaskFlowBindingImpl
