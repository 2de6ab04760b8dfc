/*
 * Sorts a structure's members into five separate definition containers: attributes, accessors,
 * operations, constructor operations and criteria. It also links to the structure's data control.
 * Accessor definitions point back to structures, so structures and accessors can refer to each
 * other.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;


/**
 * A representation of the model object '<em><b>IStructureDefinition</b></em>'.
 */
public interface IStructureDefinition extends INamedDefinition {

	IDefinitionContainer getAttributeDefinitions();

	void setAttributeDefinitions(IDefinitionContainer value);

	IDefinitionContainer getAccessorDefinitions();

	void setAccessorDefinitions(IDefinitionContainer value);

	IDefinitionContainer getOperationDefinitions();

	void setOperationDefinitions(IDefinitionContainer value);

	IDefinitionContainer getConstructorOperationDefinitions();

	void setConstructorOperationDefinitions(IDefinitionContainer value);

	IDefinitionContainer getCriteriaDefinitions();

	void setCriteriaDefinitions(IDefinitionContainer value);

	IDataControlDefinition getDataControlDefinition();

	void setDataControlDefinition(IDataControlDefinition value);

} // IStructureDefinition
