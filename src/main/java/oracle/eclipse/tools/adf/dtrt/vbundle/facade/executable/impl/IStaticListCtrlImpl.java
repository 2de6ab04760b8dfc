/*
 * Model object for a static list control that keeps all behaviour of the list control binding,
 * including the derived list source and attributes, and differs only by its EClass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IStaticListCtrl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IStaticListCtrl</b></em>'.
 */
public class IStaticListCtrlImpl extends ICtrlListImpl implements IStaticListCtrl {

	protected IStaticListCtrlImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ISTATIC_LIST_CTRL;
	}

} // IStaticListCtrlImpl
