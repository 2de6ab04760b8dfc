package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;


/**
 * A representation of the model object '<em><b>IAttributeDefinition</b></em>'.
 */
public interface IAttributeDefinition extends IVariableDefinition {

	boolean isReadOnly();

	void setReadOnly(boolean value);

	boolean isKey();

	void setKey(boolean value);

	/**
	 * Type as written in the source. It is separate from the Java type string on the variable
	 * definition.
	 */
	String getSourceTypeString();

	void setSourceTypeString(String value);

} // IAttributeDefinition
