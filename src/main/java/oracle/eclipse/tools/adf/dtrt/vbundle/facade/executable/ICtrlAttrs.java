package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>ICtrlAttrs</b></em>'.
 */
public interface ICtrlAttrs extends ICtrlValue {

	/**
	 * Also declared in ICtrlHier, IAccessorIterator and IMethodIteratorBinding.
	 */
	String getCustomDialogToolTipText();

	void setCustomDialogToolTipText(String value);

} // ICtrlAttrs
