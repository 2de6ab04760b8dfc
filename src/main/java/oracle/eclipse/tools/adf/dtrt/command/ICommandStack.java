package oracle.eclipse.tools.adf.dtrt.command;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Runs commands and keeps the executed ones for undo and redo.
 */
public interface ICommandStack
{
    /**
     * Sets the command that the next {@link #execute(IProgressMonitor)} runs.
     * @return this stack
     */
    ICommandStack setExecuteCommand(ICommand command);

    /**
     * The command set by setExecuteCommand, which the next execute runs.
     */
    ICommand getExecuteCommand();

    IStatus canExecute();

    void execute(IProgressMonitor monitor) throws Exception;

    /**
     * @return the command most recently executed, undone or redone
     */
    ICommand getMostRecentCommand();
}
