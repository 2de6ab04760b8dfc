// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.AccessorParameterDefinition
package oracle.binding.meta;

/**
 * An operation parameter that carries a structure.
 */
public interface AccessorParameterDefinition extends ParameterDefinition
{
  boolean isCollection();

  boolean isScalarCollection();
}
