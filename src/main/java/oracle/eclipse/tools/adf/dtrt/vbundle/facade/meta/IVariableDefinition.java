package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;


/**
 * A representation of the model object '<em><b>IVariableDefinition</b></em>'.
 */
public interface IVariableDefinition extends INamedDefinition {

	/**
	 * Java type given as a name string.
	 */
	String getJavaTypeString();

	void setJavaTypeString(String value);

	IDataControlDefinition getDataControlDefinition();

	void setDataControlDefinition(IDataControlDefinition value);

} // IVariableDefinition
