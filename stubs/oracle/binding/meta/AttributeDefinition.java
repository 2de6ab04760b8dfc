// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.AttributeDefinition
package oracle.binding.meta;

/**
 * The definition of an attribute of a structure.
 */
public interface AttributeDefinition extends VariableDefinition
{
  String getJavaTypeString();

  String getSourceTypeString();

  boolean isReadOnly();

  boolean isKey();
}
