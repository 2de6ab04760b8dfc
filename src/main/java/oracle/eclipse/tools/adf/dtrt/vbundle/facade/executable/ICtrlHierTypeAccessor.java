package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>ICtrlHierTypeAccessor</b></em>'.
 */
public interface ICtrlHierTypeAccessor extends IBaseElementObject {

	/**
	 * Accessor name and folder label are separate strings.
	 */
	String getAccName();

	void setAccName(String value);

	String getFolderLabel();

	void setFolderLabel(String value);

} // ICtrlHierTypeAccessor
