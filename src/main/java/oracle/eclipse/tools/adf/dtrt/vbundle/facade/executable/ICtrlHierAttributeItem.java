package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>ICtrlHierAttributeItem</b></em>'.
 */
public interface ICtrlHierAttributeItem extends IBaseElementObject {

	/**
	 * Attribute name and binds are separate strings, each with its own setter.
	 */
	String getAttrName();

	void setAttrName(String value);

	String getBinds();

	void setBinds(String value);

} // ICtrlHierAttributeItem
