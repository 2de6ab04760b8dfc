package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;


/**
 * A representation of the model object '<em><b>IAccessorParameterDefinition</b></em>'.
 */
public interface IAccessorParameterDefinition extends IAccessorDefinition {

} // IAccessorParameterDefinition
