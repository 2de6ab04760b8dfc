/*
 * Model object for a method action binding that adds only a class name property to the action base
 * class, read with eGet and written with eSet on its ExecutablePackage feature literal.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrlMethodAction</b></em>'.
 */
public class ICtrlMethodActionImpl extends ICtrlActionImpl implements ICtrlMethodAction {

	protected ICtrlMethodActionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_METHOD_ACTION;
	}

	@Override
	public String getClassName() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_METHOD_ACTION__CLASS_NAME, true);
	}

	@Override
	public void setClassName(String newClassName) {

		// Goes through eSet, so any eSet override in the action hierarchy sees this write.
		eSet(ExecutablePackage.Literals.ICTRL_METHOD_ACTION__CLASS_NAME, newClassName);
	}

} // ICtrlMethodActionImpl
