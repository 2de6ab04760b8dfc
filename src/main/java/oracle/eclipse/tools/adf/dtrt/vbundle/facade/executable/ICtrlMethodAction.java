package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>ICtrlMethodAction</b></em>'.
 */
public interface ICtrlMethodAction extends ICtrlAction {

	/**
	 * Class name as a string; the method name comes from ICtrlAction.getMethodName.
	 */
	String getClassName();

	void setClassName(String value);

} // ICtrlMethodAction
