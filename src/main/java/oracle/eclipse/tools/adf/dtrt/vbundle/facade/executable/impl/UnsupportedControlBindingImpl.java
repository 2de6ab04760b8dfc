/*
 * Concrete EMF model class that takes all its control binding behaviour from IControlBindingImpl,
 * adds no state, and differs only in the EClass it reports.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>UnsupportedControlBinding</b></em>'.
 */
public class UnsupportedControlBindingImpl extends IControlBindingImpl implements UnsupportedControlBinding {

	protected UnsupportedControlBindingImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		// With this EClass, ExecutableSwitch tries caseUnsupportedControlBinding first, then falls
		// back to caseIControlBinding.
		return ExecutablePackage.Literals.UNSUPPORTED_CONTROL_BINDING;
	}

} // UnsupportedControlBindingImpl
