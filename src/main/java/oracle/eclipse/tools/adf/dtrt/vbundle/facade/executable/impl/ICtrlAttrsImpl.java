/*
 * Implements an attributes binding, a value binding that adds only a custom dialog tooltip text,
 * read and written through the reflective eGet and eSet under its own feature literal.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrlAttrs</b></em>'.
 */
public class ICtrlAttrsImpl extends ICtrlValueImpl implements ICtrlAttrs {

	protected ICtrlAttrsImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_ATTRS;
	}

	/**
	 * Uses the ICTRL_ATTRS feature; ICtrlHierImpl keeps its own tooltip under a different feature.
	 */
	@Override
	public String getCustomDialogToolTipText() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_ATTRS__CUSTOM_DIALOG_TOOL_TIP_TEXT, true);
	}

	@Override
	public void setCustomDialogToolTipText(String newCustomDialogToolTipText) {

		eSet(ExecutablePackage.Literals.ICTRL_ATTRS__CUSTOM_DIALOG_TOOL_TIP_TEXT, newCustomDialogToolTipText);
	}

} // ICtrlAttrsImpl
