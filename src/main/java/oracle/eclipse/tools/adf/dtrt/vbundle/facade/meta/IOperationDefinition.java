/*
 * Describes an operation whose parameters sit in a definition container and whose result is a
 * return definition. It also carries a numeric id, a link to its data control, and separate
 * static, method and constructor flags.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;


/**
 * A representation of the model object '<em><b>IOperationDefinition</b></em>'.
 */
public interface IOperationDefinition extends INamedDefinition {

	IDefinitionContainer getOperationParameters();

	void setOperationParameters(IDefinitionContainer value);

	IOperationReturnDefinition getOperationReturnType();

	void setOperationReturnType(IOperationReturnDefinition value);

	int getOperationId();

	void setOperationId(int value);

	IDataControlDefinition getDataControlDefinition();

	void setDataControlDefinition(IDataControlDefinition value);

	boolean isStatic();

	void setStatic(boolean value);

	boolean isMethod();

	void setMethod(boolean value);

	boolean isConstructor();

	void setConstructor(boolean value);

} // IOperationDefinition
