/*
 * Adapts plain and command-aware runnables to the execute, undo and redo steps of a command. A
 * caller sets the execution runnable with its label (setRunnable or setExecutionRunnable), and
 * sets the undo and redo runnables before those steps. Each assert method fails when the runnable
 * for its step is missing, and each do method routes through run(), which replaces the affected
 * objects on every step. Dispose releases each distinct runnable once and drops every reference.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * A command whose execution, undo and redo are given as runnables. An {@link ICommandRunnable} is
 * run with the command stack, the operation and the monitor, and the objects it returns are the
 * affected objects of the operation; a plain {@link Runnable} is just run.
 */
public abstract class RunnableCommandImpl extends CommandImpl implements IRunnableCommand {

    private String operationName;
    private Runnable executionRunnable;
    private Runnable undoRunnable;
    private Runnable redoRunnable;
    /**
     * A copy of the list returned by the last ICommandRunnable; null after a plain Runnable or a
     * null result.
     */
    private List<Object> affectedObjects;

    protected RunnableCommandImpl(ICommandStack commandStack) {
        super(commandStack);
    }

    @Override
    public String getLabel() {
        // Without an operation name, the label comes from the superclass.
        return operationName != null ? operationName : super.getLabel();
    }

    /**
     * @param operationName the label of the command
     * @param runnable the runnable doing the execution
     * @return this command
     */
    public RunnableCommandImpl setExecutionRunnable(String operationName, Runnable runnable) {
        checkExecuted();
        this.operationName = operationName;
        this.executionRunnable = runnable;
        return this;
    }

    @Override
    public IRunnableCommand setRunnable(String operationName, Runnable runnable) {
        return setExecutionRunnable(operationName, runnable);
    }

    public Runnable getExecutionRunnable() {
        return executionRunnable;
    }

    /**
     * Unlike setExecutionRunnable, this setter does not call checkExecuted, so the undo runnable
     * can still be replaced after the command ran.
     */
    public void setUndoRunnable(Runnable undoRunnable) {
        this.undoRunnable = undoRunnable;
    }

    public Runnable getUndoRunnable() {
        return undoRunnable;
    }

    public void setRedoRunnable(Runnable redoRunnable) {
        this.redoRunnable = redoRunnable;
    }

    public Runnable getRedoRunnable() {
        return redoRunnable;
    }

    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        super.assertExecution(status);
        // Only the execution runnable is checked here; undo and redo runnables are checked by
        // their own assert methods.
        DTRTUtil.assertTrue(getExecutionRunnable() != null, "The command has no execution runnable"); //$NON-NLS-1$
    }

    @Override
    protected void assertUndo(MultiStatus status) throws Exception {
        super.assertUndo(status);
        DTRTUtil.assertTrue(getUndoRunnable() != null, "The command has no undo runnable"); //$NON-NLS-1$
    }

    @Override
    protected void assertRedo(MultiStatus status) throws Exception {
        super.assertRedo(status);
        DTRTUtil.assertTrue(getRedoRunnable() != null, "The command has no redo runnable"); //$NON-NLS-1$
    }

    @Override
    protected void doExecute(IProgressMonitor monitor) throws Exception {
        run(getExecutionRunnable(), ICommand.CommandOperation.EXECUTION, monitor);
    }

    @Override
    protected void doUndo(IProgressMonitor monitor) throws Exception {
        run(getUndoRunnable(), ICommand.CommandOperation.UNDO, monitor);
    }

    @Override
    protected void doRedo(IProgressMonitor monitor) throws Exception {
        run(getRedoRunnable(), ICommand.CommandOperation.REDO, monitor);
    }

    private void run(Runnable runnable, ICommand.CommandOperation operation, IProgressMonitor monitor)
        throws Exception {
        // Cleared first so that no list is left over from an earlier step: if execution returned
        // [a, b] and undo runs a plain Runnable, getAffectedObjects is then empty.
        affectedObjects = null;
        if (runnable instanceof ICommandRunnable) {
            List<?> objects = ((ICommandRunnable)runnable).run(getCommandStack(), operation, monitor);
            if (objects != null) {
                // Copied so that later changes to the runnable's own list do not alter the
                // affected objects.
                affectedObjects = new ArrayList<Object>(objects);
            }
        }
        else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * @return the objects returned by the runnable of the last operation
     */
    @Override
    public List<?> getAffectedObjects() {
        // The caller gets a read-only view and cannot change the stored list.
        return affectedObjects != null ? Collections.unmodifiableList(affectedObjects) : Collections.emptyList();
    }

    @Override
    public void dispose() {
        disposeRunnable(executionRunnable);
        // One runnable may serve several steps. The identity checks dispose each distinct instance
        // only once; if all three fields hold the same object, it is disposed a single time.
        if (undoRunnable != executionRunnable) {
            disposeRunnable(undoRunnable);
        }
        if (redoRunnable != executionRunnable && redoRunnable != undoRunnable) {
            disposeRunnable(redoRunnable);
        }
        executionRunnable = null;
        undoRunnable = null;
        redoRunnable = null;
        affectedObjects = null;
        super.dispose();
    }

    private static void disposeRunnable(Runnable runnable) {
        // Only runnables that implement IDisposable hold something to release; others are just
        // dropped.
        if (runnable instanceof IDisposable) {
            ((IDisposable)runnable).dispose();
        }
    }
}
