package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>IMethodIteratorBinding</b></em>'.
 */
public interface IMethodIteratorBinding extends IteratorBinding {

	String getBeanClassName();

	void setBeanClassName(String value);

	String getCustomDialogToolTipText();

	void setCustomDialogToolTipText(String value);

	/**
	 * Read-only; the method action is typed as ICtrlAction.
	 */
	ICtrlAction getMethodAction();

} // IMethodIteratorBinding
