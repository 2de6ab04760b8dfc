package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Deletes an object. The work is done by the handler that the subclass picks for the object
 * ({@link #createCommandHandler()}). The parent of the object is kept when the object is set, so
 * that it is still known after the deletion.
 */
public abstract class DeleteObjectCommandImpl extends ContextCommandImpl implements IDeleteObjectCommand
{
    private IObject object;
    private IObject parent;
    private IContextCommandHandler<DeleteObjectCommandImpl> commandHandler;

    protected DeleteObjectCommandImpl(IOEPEExecutableContext context)
    {
        super(context);
    }

    /**
     * @return a new command of the same class on the same command stack, used by {@link #clone()}
     */
    protected abstract DeleteObjectCommandImpl instantiate();

    /**
     * @return the handler for the object of this command, or null if none applies
     */
    protected abstract IContextCommandHandler<DeleteObjectCommandImpl> createCommandHandler();

    public DeleteObjectCommandImpl setObject(IObject object) throws IllegalStateException
    {
        checkExecuted();
        if (object != this.object && commandHandler != null)
        {
            commandHandler.dispose();
            commandHandler = null;
        }
        this.object = object;
        this.parent = object != null ? object.getParent() : null;
        return this;
    }

    public IObject getObject()
    {
        return object;
    }

    /**
     * @return the parent the object had when it was set on this command, or null
     */
    public IObject getParent()
    {
        return parent;
    }

    /**
     * @return the handler of this command, created on first use; null if none applies
     */
    protected final IContextCommandHandler<DeleteObjectCommandImpl> getCommandHandler()
    {
        if (commandHandler == null)
        {
            commandHandler = createCommandHandler();
        }
        return commandHandler;
    }

    private IContextCommandHandler<DeleteObjectCommandImpl> assertCommandHandler()
    {
        IContextCommandHandler<DeleteObjectCommandImpl> handler = getCommandHandler();
        DTRTUtil.assertTrue(handler != null, "This object cannot be deleted: " + DTRTUtil.getLabel(object)); //$NON-NLS-1$
        return handler;
    }

    @Override
    protected void assertExecution(MultiStatus multiStatus) throws Exception
    {
        super.assertExecution(multiStatus);
        DTRTUtil.assertTrue(object != null, "The object to delete is not set"); //$NON-NLS-1$
        assertCommandHandler().assertExecution(multiStatus, this);
    }

    @Override
    protected void doExecute(IProgressMonitor monitor) throws Exception
    {
        assertCommandHandler().execute(this, monitor);
    }

    @Override
    protected void assertUndo(MultiStatus multiStatus) throws Exception
    {
        super.assertUndo(multiStatus);
        assertCommandHandler().assertUndo(multiStatus, this);
    }

    @Override
    protected void doUndo(IProgressMonitor monitor) throws Exception
    {
        assertCommandHandler().undo(this, monitor);
    }

    @Override
    protected void assertRedo(MultiStatus multiStatus) throws Exception
    {
        super.assertRedo(multiStatus);
        assertCommandHandler().assertRedo(multiStatus, this);
    }

    @Override
    protected void doRedo(IProgressMonitor monitor) throws Exception
    {
        assertCommandHandler().redo(this, monitor);
    }

    /**
     * @return the deleted object and its parent; empty before the execution
     */
    @Override
    public List<?> getAffectedObjects()
    {
        return createAffectedObjectList(new IObject[] { object, parent });
    }

    @Override
    public DeleteObjectCommandImpl clone()
    {
        return instantiate().setObject(object);
    }

    @Override
    public void dispose()
    {
        if (commandHandler != null)
        {
            commandHandler.dispose();
            commandHandler = null;
        }
        object = null;
        parent = null;
        super.dispose();
    }
}
