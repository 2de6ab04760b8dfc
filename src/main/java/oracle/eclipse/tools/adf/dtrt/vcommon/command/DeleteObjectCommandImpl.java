package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;


/**
 * Deletes an object. The work is done by the handler that the subclass picks for the object
 * ({@link #createCommandHandler()}). The parent of the object is kept when the object is set, so
 * that it is still known after the deletion.
 */
public abstract class DeleteObjectCommandImpl extends HandledCommandImpl<DeleteObjectCommandImpl> implements IDeleteObjectCommand
{
    private IObject object;
    private IObject parent;

    protected DeleteObjectCommandImpl(IOEPEExecutableContext context)
    {
        super(context);
    }

    /**
     * @return a new command of the same class on the same command stack, used by {@link #clone()}
     */
    protected abstract DeleteObjectCommandImpl instantiate();

    public DeleteObjectCommandImpl setObject(IObject object) throws IllegalStateException
    {
        checkExecuted();
        // The handler is picked for the object, so a different object (by identity) drops it.
        if (object != this.object)
        {
            disposeCommandHandler();
        }
        this.object = object;
        // The parent is read now, not at execution, so a move of the object between setting and
        // execution is not reflected.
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

    @Override
    protected String getNoHandlerMessage()
    {
        return "This object cannot be deleted: " + DTRTUtil.getLabel(object); //$NON-NLS-1$
    }

    @Override
    protected void assertSet()
    {
        DTRTUtil.assertTrue(object != null, "The object to delete is not set"); //$NON-NLS-1$
    }

    /**
     * @return the deleted object and its parent; empty before the execution
     */
    @Override
    public List<?> getAffectedObjects()
    {
        // Null entries are dropped, so a null parent leaves just the object.
        return createAffectedObjectList(new IObject[] { object, parent });
    }

    @Override
    public DeleteObjectCommandImpl clone()
    {
        // The clone reads the parent again from the object at the time of cloning.
        return instantiate().setObject(object);
    }

    @Override
    public void dispose()
    {
        object = null;
        parent = null;
        super.dispose();
    }
}
