package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>GenericAttr</b></em>'.
 */
public interface GenericAttr extends IBaseElementObject {

	/**
	 * Name and type are both plain strings, each with its own setter; IVariable inherits them.
	 */
	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

} // GenericAttr
