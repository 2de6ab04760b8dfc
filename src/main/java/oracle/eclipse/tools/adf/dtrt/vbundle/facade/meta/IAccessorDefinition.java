/*
 * Extends the attribute definition with two collection flags and three references (a structure, a
 * collection structure and a parent accessor), so accessors can be followed upward as a chain
 * through getParentAccessor.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;


/**
 * A representation of the model object '<em><b>IAccessorDefinition</b></em>'.
 */
public interface IAccessorDefinition extends IAttributeDefinition {

	boolean isCollection();

	void setCollection(boolean value);

	boolean isScalarCollection();

	void setScalarCollection(boolean value);

	IStructureDefinition getStructure();

	void setStructure(IStructureDefinition value);

	IStructureDefinition getCollectionStructure();

	void setCollectionStructure(IStructureDefinition value);

	IAccessorDefinition getParentAccessor();

	void setParentAccessor(IAccessorDefinition value);

} // IAccessorDefinition
