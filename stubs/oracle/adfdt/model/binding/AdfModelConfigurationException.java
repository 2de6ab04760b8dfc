// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.AdfModelConfigurationException
package oracle.adfdt.model.binding;

/**
 * An unchecked report of an ADF model configuration failure.
 */
public class AdfModelConfigurationException extends RuntimeException
{
  public AdfModelConfigurationException(Throwable cause, String message)
  {
    super(message, cause);
  }
}
