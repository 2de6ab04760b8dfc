package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;


/**
 * A representation of the model object '<em><b>IOperationReturnDefinition</b></em>'.
 */
public interface IOperationReturnDefinition extends IParameterDefinition {

} // IOperationReturnDefinition
