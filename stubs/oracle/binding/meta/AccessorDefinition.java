// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.AccessorDefinition
package oracle.binding.meta;

/**
 * The definition of an accessor: an attribute that leads to another structure, or a collection of
 * them.
 */
public interface AccessorDefinition extends AttributeDefinition
{
  boolean isCollection();

  boolean isScalarCollection();

  StructureDefinition getStructure();

  StructureDefinition getCollectionStructure();

  AccessorDefinition getParentAccessor();
}
