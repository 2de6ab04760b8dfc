/*
 * Implements an executable that refers to an action binding, holding both the referenced
 * ICtrlAction object and a binds name in two features. Accessors go through the reflective eGet
 * and eSet rather than fields. The two features are read and written separately, so setting the
 * reference leaves the binds name as it was.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IActionBindingReference</b></em>'.
 */
public class IActionBindingReferenceImpl extends ExecutableImpl implements IActionBindingReference {

	protected IActionBindingReferenceImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.IACTION_BINDING_REFERENCE;
	}

	/**
	 * The getter resolves proxies before casting to ICtrlAction.
	 */
	@Override
	public ICtrlAction getReferenceActionBinding() {

		return (ICtrlAction) eGet(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING, true);
	}

	@Override
	public void setReferenceActionBinding(ICtrlAction newReferenceActionBinding) {

		eSet(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING, newReferenceActionBinding);
	}

	@Override
	public String getBindsName() {

		return (String) eGet(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME, true);
	}

	@Override
	public void setBindsName(String newBindsName) {

		eSet(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME, newBindsName);
	}

} // IActionBindingReferenceImpl
