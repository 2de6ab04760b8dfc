/*
 * Implements a boolean binding, a static list binding with one added boolean value kept in its own
 * feature through the reflective eGet and eSet.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrlBool</b></em>'.
 */
public class ICtrlBoolImpl extends IStaticListCtrlImpl implements ICtrlBool {

	protected ICtrlBoolImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_BOOL;
	}

	/**
	 * The cast unboxes a Boolean, so a null stored value would throw NullPointerException.
	 */
	@Override
	public boolean isBoolValue() {

		return (Boolean) eGet(ExecutablePackage.Literals.ICTRL_BOOL__BOOL_VALUE, true);
	}

	@Override
	public void setBoolValue(boolean newBoolValue) {

		eSet(ExecutablePackage.Literals.ICTRL_BOOL__BOOL_VALUE, newBoolValue);
	}

} // ICtrlBoolImpl
