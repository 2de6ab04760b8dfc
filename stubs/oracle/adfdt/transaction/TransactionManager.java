// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.transaction.TransactionManager
package oracle.adfdt.transaction;

/**
 * Serialises reads and changes of the DOM documents behind the design-time model objects.
 */
public interface TransactionManager
{
  void runTaskUnderTransaction(String name, Task task);

  Object fetchUnderTransaction(String name, FetchingTask task);

  Object fetchUnderReadLock(FetchingTask task);
}
