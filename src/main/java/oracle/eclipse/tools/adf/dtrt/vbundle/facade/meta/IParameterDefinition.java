package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;


/**
 * A representation of the model object '<em><b>IParameterDefinition</b></em>'.
 */
public interface IParameterDefinition extends IAttributeDefinition {

	/**
	 * Whether this parameter is an accessor, stored as its own boolean feature.
	 */
	boolean isAccessor();

	void setAccessor(boolean value);

} // IParameterDefinition
