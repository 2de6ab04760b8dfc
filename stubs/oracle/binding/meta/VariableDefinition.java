// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.VariableDefinition
package oracle.binding.meta;

/**
 * The definition of a page variable.
 */
public interface VariableDefinition extends NamedDefinition
{
  String getJavaTypeString();
}
