package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Does the work of a generic context command (create, delete, set...) for the kinds of objects it
 * knows. The command picks the handler that applies to its settings and hands it each operation;
 * the <code>assert*</code> methods throw when the operation cannot be done.
 *
 * @param <C> the command type
 */
public interface IContextCommandHandler<C extends ICommand> extends IDisposable
{
    /**
     * Called from the command's canExecute; problems go into the status or are thrown, and a
     * thrown exception becomes an error status.
     */
    void assertExecution(MultiStatus multiStatus, C command) throws Exception;

    /**
     * Called only after assertExecution passed the command's canExecute check.
     */
    void execute(C command, IProgressMonitor monitor) throws Exception;

    void assertUndo(MultiStatus multiStatus, C command) throws Exception;

    /**
     * Called between the command's beforeUndo hook and its doUndo bookkeeping, with nested after
     * commands already undone.
     */
    void undo(C command, IProgressMonitor monitor) throws Exception;

    void assertRedo(MultiStatus multiStatus, C command) throws Exception;

    void redo(C command, IProgressMonitor monitor) throws Exception;
}
