// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.BindingCreationCancelledException
package oracle.adfdt.model.binding;

/**
 * Thrown when the user cancels the creation of a binding.
 */
public class BindingCreationCancelledException extends RuntimeException
{
  public BindingCreationCancelledException(String message)
  {
    super(message);
  }
}
