package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * A command whose work is done by the handler that the subclass picks for it
 * ({@link #createCommandHandler()}): the handler asserts, executes, undoes and redoes it.
 *
 * @param <C> the type of the command
 */
public abstract class HandledCommandImpl<C extends HandledCommandImpl<C>> extends ContextCommandImpl
{
    /**
     * Null both before first use and when no handler applies. In the latter case
     * createCommandHandler is asked again on each use.
     */
    private IContextCommandHandler<C> commandHandler;

    protected HandledCommandImpl(IOEPEExecutableContext context)
    {
        super(context);
    }

    /**
     * @return the handler of this command, or null if none applies
     */
    protected abstract IContextCommandHandler<C> createCommandHandler();

    /**
     * @return the message of the failure when no handler applies
     */
    protected abstract String getNoHandlerMessage();

    /**
     * Fails unless what the command needs before its handler is asked is set.
     */
    protected abstract void assertSet();

    /**
     * The unchecked cast holds as long as each subclass binds C to its own class, as
     * CreateObjectCommandImpl does.
     */
    @SuppressWarnings("unchecked")
    protected final C self()
    {
        return (C)this;
    }

    /**
     * @return the handler of this command, created on first use; null if none applies
     */
    protected final IContextCommandHandler<C> getCommandHandler()
    {
        if (commandHandler == null)
        {
            commandHandler = createCommandHandler();
        }
        return commandHandler;
    }

    private IContextCommandHandler<C> assertCommandHandler()
    {
        IContextCommandHandler<C> handler = getCommandHandler();
        DTRTUtil.assertTrue(handler != null, getNoHandlerMessage());
        return handler;
    }

    /**
     * Drops the handler, so that the next use picks it again (the subject of the command changed).
     */
    protected final void disposeCommandHandler()
    {
        if (commandHandler != null)
        {
            // Disposed before the reference is dropped, so a replaced handler is not left open.
            commandHandler.dispose();
            commandHandler = null;
        }
    }

    @Override
    protected void assertExecution(MultiStatus multiStatus) throws Exception
    {
        super.assertExecution(multiStatus);
        // The stack and settings are checked before the handler is asked, because the handler is
        // picked from those settings.
        assertSet();
        assertCommandHandler().assertExecution(multiStatus, self());
    }

    @Override
    protected void doExecute(IProgressMonitor monitor) throws Exception
    {
        // Same handler that passed assertExecution unless a setter dropped it in between, which
        // checkExecuted allows before execution.
        assertCommandHandler().execute(self(), monitor);
    }

    @Override
    protected void assertUndo(MultiStatus multiStatus) throws Exception
    {
        super.assertUndo(multiStatus);
        assertCommandHandler().assertUndo(multiStatus, self());
    }

    @Override
    protected void doUndo(IProgressMonitor monitor) throws Exception
    {
        assertCommandHandler().undo(self(), monitor);
    }

    @Override
    protected void assertRedo(MultiStatus multiStatus) throws Exception
    {
        super.assertRedo(multiStatus);
        assertCommandHandler().assertRedo(multiStatus, self());
    }

    @Override
    protected void doRedo(IProgressMonitor monitor) throws Exception
    {
        assertCommandHandler().redo(self(), monitor);
    }

    @Override
    public void dispose()
    {
        // The handler is disposed before super.dispose clears the stack and nested commands.
        disposeCommandHandler();
        super.dispose();
    }
}
