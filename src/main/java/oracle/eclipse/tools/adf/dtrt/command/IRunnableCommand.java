package oracle.eclipse.tools.adf.dtrt.command;

/**
 * A command whose execution is a runnable.
 */
public interface IRunnableCommand extends ICommand
{
    /**
     * Sets the runnable this command runs, named by operationName.
     */
    IRunnableCommand setRunnable(String operationName, Runnable runnable);
}
