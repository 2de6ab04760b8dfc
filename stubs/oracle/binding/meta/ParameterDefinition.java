// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.ParameterDefinition
package oracle.binding.meta;

/**
 * The definition of an operation parameter.
 */
public interface ParameterDefinition extends NamedDefinition
{
  String getJavaTypeString();

  boolean isAccessor();
}
