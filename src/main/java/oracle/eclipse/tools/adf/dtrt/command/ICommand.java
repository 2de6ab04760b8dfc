package oracle.eclipse.tools.adf.dtrt.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * An undoable unit of work run through a command stack.
 */
public interface ICommand extends IDisposable
{
    /**
     * The operations a command can go through.
     */
    enum CommandOperation
    {
        EXECUTION, UNDO, REDO;

        /**
         * @return the operation the command performs next: execution first, then undo and redo
         *         alternating
         */
        public static CommandOperation nextOperation(final ICommand command)
        {
            final CommandOperation lastOperation = command.getLastOperation();
            // null gives EXECUTION, then EXECUTION or REDO give UNDO, and UNDO gives REDO.
            return lastOperation == null ? EXECUTION : lastOperation == UNDO ? REDO : UNDO;
        }
    }

    /**
     * May be null; CompoundCommand returns null when it holds no commands.
     */
    ICommandStack getCommandStack();

    String getLabel();

    /**
     * @return the last operation performed, or null when the command has not been executed
     */
    CommandOperation getLastOperation();

    IStatus canExecute();

    /**
     * CompoundCommand asks canExecute, canUndo or canRedo before each of these and throws when the
     * status is ERROR.
     */
    void execute(IProgressMonitor monitor) throws Exception;

    IStatus canUndo();

    void undo(IProgressMonitor monitor) throws Exception;

    IStatus canRedo();

    void redo(IProgressMonitor monitor) throws Exception;

    /**
     * @return the objects affected by the last operation performed
     */
    List<?> getAffectedObjects();
}
