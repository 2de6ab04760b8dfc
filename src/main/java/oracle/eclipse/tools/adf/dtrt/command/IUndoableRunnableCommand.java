package oracle.eclipse.tools.adf.dtrt.command;

/**
 * A runnable command whose changes are recorded so that it can be undone and redone.
 */
public interface IUndoableRunnableCommand extends IRunnableCommand
{
    /**
     * Sets the runnable to run and the name of the operation it is recorded under.
     */
    IUndoableRunnableCommand setRunnable(String operationName, Runnable runnable);
}
