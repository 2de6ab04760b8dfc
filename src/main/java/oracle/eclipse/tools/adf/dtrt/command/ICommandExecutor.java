package oracle.eclipse.tools.adf.dtrt.command;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Prepares and runs commands of one type.
 */
public interface ICommandExecutor<C extends ICommand>
{
    /**
     * @return the command to prepare, null once the executor has run
     */
    C getCommand();

    /**
     * Runs the command on its context; the executor cannot be used afterwards.
     */
    void execute(IProgressMonitor monitor) throws Exception;
}
