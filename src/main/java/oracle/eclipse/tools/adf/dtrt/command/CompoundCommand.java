/*
 * Groups commands into one undoable unit whose state is the commands list and the lastOperation
 * field. Commands can be added only before the first execution. check() validates each request
 * against CommandOperation.nextOperation, so the cycle is one execution, then undo and redo in
 * alternation. A failed execution undoes the commands that completed, and dispose releases every
 * child and nulls the list, which is exactly what isDisposed tests.
 */
package oracle.eclipse.tools.adf.dtrt.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Runs a list of commands as one: they execute and redo in order and undo in reverse order.
 */
public class CompoundCommand implements ICommand, Iterable<ICommand>
{
    /**
     * Plug-in id carried by the statuses built here.
     */
    private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23";

    private final String label;

    /**
     * Null once disposed; it is not final so that dispose can clear it.
     */
    private List<ICommand> commands = new ArrayList<ICommand>();

    /**
     * Null until the first successful execute; afterwards it records the last completed operation
     * and blocks further additions.
     */
    private CommandOperation lastOperation;

    public CompoundCommand(final String label)
    {
        this.label = label;
    }

    /**
     * Adds a command; a null command is ignored.
     * @return this command
     */
    public CompoundCommand addCommand(final ICommand command)
    {
        // Throws once the compound has executed, since a command added then would never have been
        // executed to be undone.
        checkNotExecuted();
        if (command != null)
        {
            commands.add(command);
        }
        return this;
    }

    public CompoundCommand addCommands(final ICommand... commands)
    {
        for (final ICommand command : commands)
        {
            addCommand(command);
        }
        return this;
    }

    public int size()
    {
        return commands.size();
    }

    public Iterator<ICommand> iterator()
    {
        return Collections.unmodifiableList(commands).iterator();
    }

    /**
     * @return true if every command in this compound can be executed
     */
    public boolean isValidateAllCommands()
    {
        // Unlike canExecute, this asks every command up front, so it can report false for a
        // sequence whose later commands become executable only after earlier ones run.
        for (final ICommand command : commands)
        {
            if (!command.canExecute().isOK())
            {
                return false;
            }
        }
        return true;
    }

    private void checkNotExecuted()
    {
        if (lastOperation != null)
        {
            throw new IllegalStateException("The command has already been executed");
        }
    }

    public ICommandStack getCommandStack()
    {
        // Taken from the first command; an empty compound has no stack.
        return commands.isEmpty() ? null : commands.get(0).getCommandStack();
    }

    public String getLabel()
    {
        return label;
    }

    public CommandOperation getLastOperation()
    {
        return lastOperation;
    }

    private IStatus check(final CommandOperation operation)
    {
        if (isDisposed())
        {
            return new Status(IStatus.ERROR, PLUGIN_ID, "The command is disposed");
        }
        else if (commands.isEmpty())
        {
            return new Status(IStatus.ERROR, PLUGIN_ID, "The command has no commands");
        }
        else if (CommandOperation.nextOperation(this) != operation)
        {
            return new Status(IStatus.ERROR, PLUGIN_ID, "The command cannot perform " + operation);
        }
        else if (operation == CommandOperation.EXECUTION)
        {
            // Only the first command is checked up front: the following ones may depend on what
            // the earlier ones do and are checked as they run.
            return commands.get(0).canExecute();
        }
        else
        {
            // Collects every child's status and returns OK_STATUS when all are OK; otherwise it
            // returns the multi-status, whose severity is the worst child's.
            final MultiStatus status = new MultiStatus(PLUGIN_ID, 0, label, null);
            for (final ICommand command : commands)
            {
                status.add(operation == CommandOperation.UNDO ? command.canUndo() : command.canRedo());
            }
            return status.getSeverity() == IStatus.OK ? Status.OK_STATUS : status;
        }
    }

    public IStatus canExecute()
    {
        return check(CommandOperation.EXECUTION);
    }

    public IStatus canUndo()
    {
        return check(CommandOperation.UNDO);
    }

    public IStatus canRedo()
    {
        return check(CommandOperation.REDO);
    }

    private static void assertOK(final IStatus status) throws Exception
    {
        // Only ERROR severity throws, so WARNING and INFO statuses let the operation proceed.
        if (status.getSeverity() == IStatus.ERROR)
        {
            throw new IllegalStateException(status.getMessage(), status.getException());
        }
    }

    public void execute(final IProgressMonitor monitor) throws Exception
    {
        assertOK(canExecute());
        // One work unit per child, each child getting its own split.
        final SubMonitor subMonitor = SubMonitor.convert(monitor, label, commands.size());
        int executed = 0;
        try
        {
            for (final ICommand command : commands)
            {
                // Cancellation is checked between commands; throwing here enters the rollback
                // below.
                if (subMonitor.isCanceled())
                {
                    throw new InterruptedException();
                }
                // Each command is checked just before it runs, once the earlier ones have done
                // their work.
                assertOK(command.canExecute());
                command.execute(subMonitor.split(1));
                // Counts only commands that finished, so the rollback starts at the last finished
                // command and does not undo one that threw partway.
                executed++;
            }
        }
        catch (final Exception exception)
        {
            // Rolls back the commands already executed so the compound stays all or nothing.
            for (final ListIterator<ICommand> i = commands.listIterator(executed); i.hasPrevious(); )
            {
                final ICommand command = i.previous();
                // Commands that cannot undo are skipped rather than halting the rollback, and each
                // undo gets a null monitor.
                if (command.canUndo().isOK())
                {
                    command.undo(null);
                }
            }
            // The original exception propagates, and lastOperation stays null, so a later execute
            // passes the operation check.
            throw exception;
        }
        // Reached only after every command succeeded.
        lastOperation = CommandOperation.EXECUTION;
    }

    public void undo(final IProgressMonitor monitor) throws Exception
    {
        assertOK(canUndo());
        final SubMonitor subMonitor = SubMonitor.convert(monitor, label, commands.size());
        // Starting at size makes previous() walk from the last command back to the first: for A,
        // B, C it undoes C, then B, then A.
        for (final ListIterator<ICommand> i = commands.listIterator(commands.size()); i.hasPrevious(); )
        {
            i.previous().undo(subMonitor.split(1));
        }
        lastOperation = CommandOperation.UNDO;
    }

    public void redo(final IProgressMonitor monitor) throws Exception
    {
        assertOK(canRedo());
        final SubMonitor subMonitor = SubMonitor.convert(monitor, label, commands.size());
        for (final ICommand command : commands)
        {
            command.redo(subMonitor.split(1));
        }
        lastOperation = CommandOperation.REDO;
    }

    /**
     * @return the objects affected by the contained commands, without duplicates
     */
    public List<?> getAffectedObjects()
    {
        // The LinkedHashSet drops duplicates across commands while keeping first-seen order.
        final Set<Object> affectedObjects = new LinkedHashSet<Object>();
        // A disposed compound returns an empty list.
        if (commands != null)
        {
            for (final ICommand command : commands)
            {
                affectedObjects.addAll(command.getAffectedObjects());
            }
        }
        return new ArrayList<Object>(affectedObjects);
    }

    public void dispose()
    {
        if (commands != null)
        {
            for (final ICommand command : commands)
            {
                command.dispose();
            }
            // Nulling the list makes isDisposed true, so every later check reports an error.
            commands = null;
        }
    }

    public boolean isDisposed()
    {
        return commands == null;
    }
}
