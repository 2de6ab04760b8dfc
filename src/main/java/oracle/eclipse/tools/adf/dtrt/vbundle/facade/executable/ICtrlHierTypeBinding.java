/*
 * Declares one node definition of a tree binding: a value binding with a type binding name, view
 * definition name, attribute container and accessor names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>ICtrlHierTypeBinding</b></em>'.
 */
public interface ICtrlHierTypeBinding extends ICtrlValue {

	String getTypebindingName();

	void setTypebindingName(String value);

	String getViewDefName();

	void setViewDefName(String value);

	/**
	 * A single container object whose items list holds the attribute entries.
	 */
	ICtrlHierTypeBindingAttributes getAttributes();

	void setAttributes(ICtrlHierTypeBindingAttributes value);

	/**
	 * The accessor names are a plain String array, not an EList.
	 */
	String[] getAccessorNamesArray();

	void setAccessorNamesArray(String[] value);

} // ICtrlHierTypeBinding
