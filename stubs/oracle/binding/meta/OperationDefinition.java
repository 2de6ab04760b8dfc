// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.OperationDefinition
package oracle.binding.meta;

/**
 * The definition of an operation (a method or a built-in operation) of a structure.
 */
public interface OperationDefinition extends NamedDefinition
{
  int getOperationId();

  DefinitionContainer getOperationParameters();

  OperationReturnDefinition getOperationReturnType();
}
