package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand.CommandOperation;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Base of the context command handlers. Unless overridden, an undo is allowed once the command has
 * been executed or redone, and a redo checks and executes the command again.
 *
 * @param <C> the command type
 */
public abstract class BaseContextCommandHandler<C extends ICommand> implements IContextCommandHandler<C>
{
    private boolean disposed;

    public void dispose()
    {
        // Only marks the handler; from then on assertUndo always fails.
        disposed = true;
    }

    /**
     * @return true once the handler is disposed
     */
    protected boolean isDisposed()
    {
        return disposed;
    }

    public void assertUndo(MultiStatus multiStatus, C command) throws Exception
    {
        CommandOperation lastOperation = command.getLastOperation();
        // Undo is refused when the command never ran or was last undone.
        DTRTUtil.assertTrue(!disposed && (lastOperation == CommandOperation.EXECUTION || lastOperation == CommandOperation.REDO),
            "The command cannot be undone: " + command.getLabel()); //$NON-NLS-1$
    }

    public void assertRedo(MultiStatus multiStatus, C command) throws Exception
    {
        // A redo must pass the same checks as a first execution.
        assertExecution(multiStatus, command);
    }

    public void redo(C command, IProgressMonitor monitor) throws Exception
    {
        // Redo runs execute again; handlers whose redo differs must override this.
        execute(command, monitor);
    }
}
