package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base of the contexts whose model can be changed by commands. The context is its own command
 * stack: a command set by {@link #setExecuteCommand(ICommand)} is run by
 * {@link #execute(IProgressMonitor)}, after which the objects it affected and the listeners are
 * told. Saving writes the changes of the model.
 */
public abstract class OEPEExecutableContextImpl extends OEPEContextImpl implements IOEPEExecutableContext {

    private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

    private ICommand executeCommand;
    private ICommand mostRecentCommand;
    private boolean dirty;

    @Override
    public final <T extends ICommand> T createCommand(Class<T> commandType) {
        checkInitialized();
        // A null type gives null, but only after the initialization check.
        return commandType != null ? doCreateCommand(commandType) : null;
    }

    /**
     * @return a new command of given type, or null if this context does not support it
     */
    protected abstract <T extends ICommand> T doCreateCommand(Class<T> commandType);

    @Override
    public final <C extends ICommand, E extends ICommandExecutor<C>> E createCommandExecutor(Class<E> commandExecutorType,
                                                                                          Class<C> commandType) {
        checkInitialized();
        return commandExecutorType != null && commandType != null
               ? doCreateCommandExecutor(commandExecutorType, commandType) : null;
    }

    /**
     * @return a new executor of given type for the commands of given type; null unless a subclass
     *         supports it
     */
    protected <C extends ICommand, E extends ICommandExecutor<C>> E doCreateCommandExecutor(Class<E> commandExecutorType,
                                                                                          Class<C> commandType) {
        return null;
    }

    @Override
    public IOEPEExecutableContext setExecuteCommand(ICommand command) {
        // A null command is accepted and clears the command to execute.
        if (command != null && command.getCommandStack() != this) {
            throw new IllegalArgumentException("The command belongs to another context: " + command); //$NON-NLS-1$
        }
        executeCommand = command;
        return this;
    }

    @Override
    public ICommand getExecuteCommand() {
        return executeCommand;
    }

    @Override
    public IStatus canExecute() {
        if (!isInitialized()) {
            return DTRTUtil.createErrorStatus("The context is not initialized"); //$NON-NLS-1$
        }
        if (executeCommand == null) {
            return DTRTUtil.createErrorStatus("No command to execute"); //$NON-NLS-1$
        }
        return executeCommand.canExecute();
    }

    @Override
    public void execute(IProgressMonitor monitor) throws Exception {
        checkInitialized();
        ICommand command = executeCommand;
        DTRTUtil.assertTrue(command != null, "No command to execute"); //$NON-NLS-1$
        // Cleared before running, so the command is never run twice by repeated calls, even when
        // its execution throws.
        executeCommand = null;
        run(command, ICommand.CommandOperation.EXECUTION, monitor);
    }

    /**
     * Undoes given command, one executed or redone by this context.
     */
    public void undo(ICommand command, IProgressMonitor monitor) throws Exception {
        checkInitialized();
        run(command, ICommand.CommandOperation.UNDO, monitor);
    }

    /**
     * Redoes given command, one undone by this context.
     */
    public void redo(ICommand command, IProgressMonitor monitor) throws Exception {
        checkInitialized();
        run(command, ICommand.CommandOperation.REDO, monitor);
    }

    private void run(ICommand command, ICommand.CommandOperation operation, IProgressMonitor monitor) throws Exception {
        // Undo and redo are checked here as well, so only commands of this context are run.
        DTRTUtil.assertTrue(command != null && command.getCommandStack() == this,
                            "The command does not belong to this context"); //$NON-NLS-1$
        // Paired with the decrement in the finally block, so a throwing command does not leave the
        // context marked as busy.
        setPerformingOperation(true);
        try {
            switch (operation) {
                case EXECUTION:
                    command.execute(monitor);
                    break;
                case UNDO:
                    command.undo(monitor);
                    break;
                // Every other operation is REDO.
                default:
                    command.redo(monitor);
                    break;
            }
        }
        finally {
            setPerformingOperation(false);
        }
        // Reached only when the command did not throw; a failed operation leaves the most recent
        // command, the dirty flag and the listeners unchanged.
        mostRecentCommand = command;
        // Undo also marks the context dirty, even when it returns the model to the saved state.
        dirty = true;
        handleCommandOperation(command, operation);
    }

    @Override
    public ICommand getMostRecentCommand() {
        return mostRecentCommand;
    }

    /**
     * Tells the objects affected by the command and the listeners that the command was executed,
     * undone or redone.
     */
    protected void handleCommandOperation(ICommand command, ICommand.CommandOperation operationPerformed) {
        // The affected objects are told before the listeners, so listeners see objects that have
        // already been updated.
        List<?> affectedObjects = command.getAffectedObjects();
        if (affectedObjects != null) {
            for (Object object : affectedObjects) {
                if (object instanceof BaseObject) {
                    ((BaseObject)object).handleCommandOperation(this, command);
                }
            }
        }
        for (IContextListener listener : getListeners()) {
            if (listener instanceof IExecutableContextListener) {
                ((IExecutableContextListener)listener).handleCommandOperation(this, command);
            }
        }
    }

    /**
     * @return the files a save of this context would create, change or delete; a set the caller
     *         may modify
     */
    public abstract java.util.Set<org.eclipse.core.resources.IFile> computeAffectedFiles(IProgressMonitor monitor)
        throws InterruptedException, CoreException;

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public final ISaveSummary save(IProgressMonitor monitor) throws CoreException, InterruptedException {
        checkInitialized();
        List<IContextSaveParticipant> participants = new ArrayList<IContextSaveParticipant>();
        // Participants are gathered before saving, in listener order; a listener that returns null
        // takes no part.
        for (IContextListener listener : getListeners()) {
            if (listener instanceof IExecutableContextListener) {
                IContextSaveParticipant participant = ((IExecutableContextListener)listener).handlePreSave(this);
                if (participant != null) {
                    participants.add(participant);
                }
            }
        }
        ISaveSummary summary;
        try {
            summary = doSave(participants, monitor);
        }
        catch (InterruptedException e) {
            // Interrupted and core exceptions pass through unchanged; any other failure is wrapped
            // in a CoreException.
            throw e;
        }
        catch (CoreException e) {
            throw e;
        }
        catch (Exception e) {
            throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, 0, "Unable to save", e)); //$NON-NLS-1$
        }
        // Reached only after doSave succeeded, so a failed save leaves the context dirty and the
        // listeners not told.
        dirty = false;
        for (IContextListener listener : getListeners()) {
            if (listener instanceof IExecutableContextListener) {
                ((IExecutableContextListener)listener).handleSave(this, summary);
            }
        }
        return summary;
    }

    /**
     * Writes the changes of the model, letting the participants add their own work.
     *
     * @return what was created, changed and deleted
     */
    protected abstract ISaveSummary doSave(List<? extends IContextSaveParticipant> saveParticipants,
                                           IProgressMonitor monitor) throws Exception;

    @Override
    protected void doDispose() {
        executeCommand = null;
        mostRecentCommand = null;
        // Called last, as doDispose requires of subclasses.
        super.doDispose();
    }
}
