// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.transaction.FetchingTask
package oracle.adfdt.transaction;

/**
 * A unit of work that returns a value, run by a TransactionManager under its read lock or inside a
 * transaction.
 */
public abstract class FetchingTask
{
  public abstract Object run();
}
