// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.transaction.Task
package oracle.adfdt.transaction;

/**
 * A unit of work run by a TransactionManager. Subclasses override run, or runHandlingExceptions
 * when the work throws checked exceptions (these are rethrown unchecked).
 */
public abstract class Task
{
  public void run()
  {
    try
    {
      runHandlingExceptions();
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  public void runHandlingExceptions() throws Exception
  {
    throw new UnsupportedOperationException(getClass().getName() + " overrides neither run nor runHandlingExceptions");
  }
}
