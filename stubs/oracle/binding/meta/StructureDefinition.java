// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.StructureDefinition
package oracle.binding.meta;

/**
 * The definition of a structure: its attributes, accessors, operations and constructors.
 */
public interface StructureDefinition extends NamedDefinition
{
  DefinitionContainer getAttributeDefinitions();

  DefinitionContainer getAccessorDefinitions();

  DefinitionContainer getOperationDefinitions();

  DefinitionContainer getConstructorOperationDefinitions();

  DefinitionContainer getCriteriaDefinitions();

  DataControlDefinition getDataControlDefinition();
}
