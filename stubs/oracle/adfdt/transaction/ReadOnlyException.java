// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.transaction.ReadOnlyException
package oracle.adfdt.transaction;

/**
 * Thrown when a change is asked for where only reading is allowed.
 */
public class ReadOnlyException extends RuntimeException
{
  public ReadOnlyException(String message)
  {
    super(message);
  }
}
