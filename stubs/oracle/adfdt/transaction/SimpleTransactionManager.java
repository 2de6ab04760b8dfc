// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.transaction.SimpleTransactionManager
package oracle.adfdt.transaction;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A transaction manager over one read/write lock. Transactions take the write lock and may nest;
 * reads take the read lock. A transaction cannot start on a thread that holds only the read lock,
 * since the lock cannot be upgraded: that is reported as a ReadOnlyException.
 */
public class SimpleTransactionManager implements TransactionManager
{
  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();

  public SimpleTransactionManager()
  {
    super();
  }

  public void runTaskUnderTransaction(String name, final Task task)
  {
    beginTransaction(name);
    try
    {
      task.run();
    }
    finally
    {
      _lock.writeLock().unlock();
    }
  }

  public Object fetchUnderTransaction(String name, FetchingTask task)
  {
    beginTransaction(name);
    try
    {
      return task.run();
    }
    finally
    {
      _lock.writeLock().unlock();
    }
  }

  public Object fetchUnderReadLock(FetchingTask task)
  {
    _lock.readLock().lock();
    try
    {
      return task.run();
    }
    finally
    {
      _lock.readLock().unlock();
    }
  }

  private void beginTransaction(String name)
  {
    if (!_lock.isWriteLockedByCurrentThread() && _lock.getReadHoldCount() > 0)
    {
      throw new ReadOnlyException("Transaction \"" + name + "\" cannot start while reading");
    }
    _lock.writeLock().lock();
  }
}
