package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base of the commands. Runs the execute, undo and redo operations in this order: the matching
 * {@code assertXxx} check (through {@code canXxx}), then the {@code beforeXxx} hook (undo and redo
 * only), the {@code doXxx} work and the {@code afterXxx} hook. An undo is allowed after an execution
 * or a redo, a redo only after an undo.
 */
public abstract class CommandImpl implements ICloneableCommand {

    /**
     * Plugin id under which the status of a failed canXxx check is reported.
     */
    private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

    /**
     * Set to null by dispose; the assertXxx checks then fail because the command has no stack.
     */
    private ICommandStack commandStack;
    private String label;
    /**
     * Null until the first doExecute returns, so a command whose doExecute threw still counts as
     * never executed.
     */
    private CommandOperation lastOperation;
    private boolean disposed;
    /**
     * Undone in reverse order after doUndo, and redone in order before doRedo, so they keep their
     * place around this command's own changes.
     */
    private List<ICommand> beforeCommands = new ArrayList<ICommand>();
    private List<ICommand> afterCommands = new ArrayList<ICommand>();

    protected CommandImpl(ICommandStack commandStack) {
        this.commandStack = commandStack;
    }

    @Override
    public ICommandStack getCommandStack() {
        return commandStack;
    }

    /**
     * @return the label set by {@link #setLabel(String)}, or the simple class name
     */
    @Override
    public String getLabel() {
        return label != null ? label : getClass().getSimpleName();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public CommandOperation getLastOperation() {
        return lastOperation;
    }

    /**
     * @throws IllegalStateException if this command was already executed, so its settings can no
     *             longer change
     */
    protected final void checkExecuted() throws IllegalStateException {
        // Undo and redo never set lastOperation back to null, so settings stay locked after any
        // operation.
        if (lastOperation != null) {
            throw new IllegalStateException("The command was already executed: " + getLabel()); //$NON-NLS-1$
        }
    }

    /**
     * @throws IllegalStateException if this command is disposed
     */
    protected final void checkDisposed() throws IllegalStateException {
        if (disposed) {
            throw new IllegalStateException("The command is disposed: " + getLabel()); //$NON-NLS-1$
        }
    }

    @Override
    public IStatus canExecute() {
        if (disposed) {
            return DTRTUtil.createErrorStatus("The command is disposed"); //$NON-NLS-1$
        }
        if (lastOperation != null) {
            return DTRTUtil.createErrorStatus("The command was already executed"); //$NON-NLS-1$
        }
        // Collects problems the assert reports without throwing. A thrown exception becomes a
        // single error status instead, so canExecute does not throw for it.
        MultiStatus status = createMultiStatus();
        try {
            assertExecution(status);
        }
        catch (Exception e) {
            return DTRTUtil.createErrorStatus(e);
        }
        // An OK multi-status is replaced by the shared OK status, so callers can compare against
        // it.
        return status.isOK() ? Status.OK_STATUS : status;
    }

    @Override
    public void execute(IProgressMonitor monitor) throws Exception {
        // The checks are run again here, so a caller that skipped canExecute still fails before
        // any work is done.
        assertCanPerform(canExecute());
        doExecute(monitor);
        lastOperation = CommandOperation.EXECUTION;
    }

    @Override
    public IStatus canUndo() {
        if (disposed) {
            return DTRTUtil.createErrorStatus("The command is disposed"); //$NON-NLS-1$
        }
        // Undo is allowed after an execution or a redo, never twice in a row.
        if (lastOperation != CommandOperation.EXECUTION && lastOperation != CommandOperation.REDO) {
            return DTRTUtil.createErrorStatus("The command has nothing to undo"); //$NON-NLS-1$
        }
        MultiStatus status = createMultiStatus();
        try {
            assertUndo(status);
        }
        catch (Exception e) {
            return DTRTUtil.createErrorStatus(e);
        }
        return status.isOK() ? Status.OK_STATUS : status;
    }

    @Override
    public void undo(IProgressMonitor monitor) throws Exception {
        assertCanPerform(canUndo());
        // The after commands are undone first, then this command, then the before commands: the
        // execution order reversed.
        beforeUndo(monitor);
        undoNested(afterCommands, monitor);
        doUndo(monitor);
        undoNested(beforeCommands, monitor);
        // Set before afterUndo, so the hook already sees UNDO.
        lastOperation = CommandOperation.UNDO;
        afterUndo(monitor);
    }

    @Override
    public IStatus canRedo() {
        if (disposed) {
            return DTRTUtil.createErrorStatus("The command is disposed"); //$NON-NLS-1$
        }
        if (lastOperation != CommandOperation.UNDO) {
            return DTRTUtil.createErrorStatus("The command has nothing to redo"); //$NON-NLS-1$
        }
        MultiStatus status = createMultiStatus();
        try {
            assertRedo(status);
        }
        catch (Exception e) {
            return DTRTUtil.createErrorStatus(e);
        }
        return status.isOK() ? Status.OK_STATUS : status;
    }

    @Override
    public void redo(IProgressMonitor monitor) throws Exception {
        assertCanPerform(canRedo());
        beforeRedo(monitor);
        // Replays in execution order: before commands, this command's own changes, after commands.
        redoNested(beforeCommands, monitor);
        doRedo(monitor);
        redoNested(afterCommands, monitor);
        // Set before afterRedo, so the hook already sees REDO.
        lastOperation = CommandOperation.REDO;
        afterRedo(monitor);
    }

    /**
     * Checks that this command can be executed. Problems are either added to the status or thrown.
     */
    protected void assertExecution(MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(commandStack != null, "The command has no command stack"); //$NON-NLS-1$
    }

    protected void assertUndo(MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(commandStack != null, "The command has no command stack"); //$NON-NLS-1$
    }

    protected void assertRedo(MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(commandStack != null, "The command has no command stack"); //$NON-NLS-1$
    }

    protected abstract void doExecute(IProgressMonitor monitor) throws Exception;

    /**
     * Asserts that an object this command works on is usable: not null, not disposed and not
     * deleted.
     */
    protected void basicAssertObject(IObject object) {
        DTRTUtil.assertTrue(object != null, "The object is null"); //$NON-NLS-1$
        DTRTUtil.assertTrue(!object.isDisposed(), "The object is disposed: " + object); //$NON-NLS-1$
        DTRTUtil.assertTrue(!object.isDeleted(), "The object is deleted: " + object); //$NON-NLS-1$
    }

    /**
     * @return an unmodifiable list of the given objects that are not null, or an empty list if
     *         this command has not run yet
     */
    protected List<IObject> createAffectedObjectList(IObject[] objects) {
        // Returns an empty list before the first execution, and also when the array is null.
        if (lastOperation == null || objects == null) {
            return Collections.emptyList();
        }
        List<IObject> list = new ArrayList<IObject>(objects.length);
        for (IObject object : objects) {
            if (object != null) {
                list.add(object);
            }
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * Executes a nested command as part of this command's execution, before the changes made by
     * this command itself. Nested commands are undone and redone with this command.
     * @return the executed command
     */
    protected <C extends ICommand> C addAndExecuteBeforeCommand(C command, IProgressMonitor monitor) throws Exception {
        // The command is recorded only after it executed, so a nested command that fails is never
        // undone or redone with this one.
        executeNested(command, monitor);
        beforeCommands.add(command);
        return command;
    }

    /**
     * Executes a nested command as part of this command's execution, after the changes made by
     * this command itself. Nested commands are undone and redone with this command.
     * @return the executed command
     */
    protected <C extends ICommand> C addAndExecuteAfterCommand(C command, IProgressMonitor monitor) throws Exception {
        executeNested(command, monitor);
        afterCommands.add(command);
        return command;
    }

    protected boolean hasAfterCommands() {
        return !afterCommands.isEmpty();
    }

    /**
     * @return the nested commands run by this command, those run before its own changes first
     */
    protected List<ICommand> getNestedCommands() {
        List<ICommand> commands = new ArrayList<ICommand>(beforeCommands);
        commands.addAll(afterCommands);
        return Collections.unmodifiableList(commands);
    }

    private static void executeNested(ICommand command, IProgressMonitor monitor) throws Exception {
        DTRTUtil.assertTrue(command != null, "The nested command is null"); //$NON-NLS-1$
        assertCanPerform(command.canExecute());
        command.execute(monitor);
    }

    private static void undoNested(List<ICommand> commands, IProgressMonitor monitor) throws Exception {
        // Goes backwards so the nested command executed last is undone first.
        for (int i = commands.size() - 1; i >= 0; i--) {
            commands.get(i).undo(monitor);
        }
    }

    private static void redoNested(List<ICommand> commands, IProgressMonitor monitor) throws Exception {
        for (ICommand command : commands) {
            command.redo(monitor);
        }
    }

    /**
     * Reverts the execution. A command that supports undo overrides this.
     */
    protected void doUndo(IProgressMonitor monitor) throws Exception {
        throw new UnsupportedOperationException("The command cannot be undone: " + getLabel()); //$NON-NLS-1$
    }

    /**
     * Repeats the execution after an undo. A command that supports redo overrides this.
     */
    protected void doRedo(IProgressMonitor monitor) throws Exception {
        throw new UnsupportedOperationException("The command cannot be redone: " + getLabel()); //$NON-NLS-1$
    }

    /**
     * Called before {@link #doUndo(IProgressMonitor)}; does nothing unless overridden.
     */
    protected void beforeUndo(IProgressMonitor monitor) throws Exception {
        checkDisposed();
    }

    /**
     * Called after {@link #doUndo(IProgressMonitor)}; does nothing unless overridden.
     */
    protected void afterUndo(IProgressMonitor monitor) throws Exception {
        checkDisposed();
    }

    protected void beforeRedo(IProgressMonitor monitor) throws Exception {
        checkDisposed();
    }

    protected void afterRedo(IProgressMonitor monitor) throws Exception {
        checkDisposed();
    }

    /**
     * @return the objects changed by the last operation; none unless overridden
     */
    @Override
    public List<?> getAffectedObjects() {
        return Collections.emptyList();
    }

    /**
     * Merges given command into this one when both describe the same change.
     *
     * @return {@code false}: a plain command merges with nothing
     */
    public boolean merge(ICommand command) {
        return command == this;
    }

    /**
     * @return a copy of this command that was never executed, on the same command stack
     */
    @Override
    public CommandImpl clone() {
        try {
            CommandImpl clone = (CommandImpl)super.clone();
            // super.clone copies the fields as they are: reset the state so the clone is
            // unexecuted and not disposed. New lists keep it from sharing nested commands; the
            // label and stack are kept.
            clone.lastOperation = null;
            clone.disposed = false;
            clone.beforeCommands = new ArrayList<ICommand>();
            clone.afterCommands = new ArrayList<ICommand>();
            return clone;
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // Disposes the nested commands before emptying the lists; getNestedCommands then returns
        // an empty list.
        disposed = true;
        commandStack = null;
        DTRTUtil.dispose(beforeCommands);
        DTRTUtil.dispose(afterCommands);
        beforeCommands.clear();
        afterCommands.clear();
    }

    private MultiStatus createMultiStatus() {
        // Code 0; the label is the message of the collected status.
        return new MultiStatus(PLUGIN_ID, 0, getLabel(), null);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[label=" + getLabel() + ", lastOperation=" + lastOperation + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * Fails unless the status lets the operation go ahead: a warning, as an information, does not
     * stop it (see {@link DTRTUtil#canPerformOperation(IStatus)}).
     */
    private static void assertCanPerform(IStatus status) {
        // Fails with the message of the innermost status, not the multi-status summary.
        if (!DTRTUtil.canPerformOperation(status)) {
            DTRTUtil.fail(DTRTUtil.getLeafStatus(status).getMessage());
        }
    }
}
