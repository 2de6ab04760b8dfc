// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.OperationReturnDefinition
package oracle.binding.meta;

/**
 * The definition of the value an operation returns.
 */
public interface OperationReturnDefinition extends NamedDefinition
{
  boolean isAccessor();

  String getJavaTypeString();
}
