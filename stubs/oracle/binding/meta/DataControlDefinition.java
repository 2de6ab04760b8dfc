// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.DataControlDefinition
package oracle.binding.meta;

/**
 * The definition of a data control: a named root structure.
 */
public interface DataControlDefinition extends NamedDefinition
{
  StructureDefinition getStructure();
}
