package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;


/**
 * Creates an object of a type under a parent. The work is done by the handler that the subclass
 * picks for the type ({@link #createCommandHandler()}); the handler reports the object it created
 * through {@link #initializeCreatedObject(IObject)}, and the recreated one on a redo through
 * {@link #doSetCreatedObject(IObject)}.
 */
public abstract class CreateObjectCommandImpl extends HandledCommandImpl<CreateObjectCommandImpl> implements ICreateObjectCommand
{
    private IObject parent;
    private ITypedDescribable type;
    private String objectId;
    private IObject createdObject;

    protected CreateObjectCommandImpl(IOEPEExecutableContext context)
    {
        super(context);
    }

    /**
     * @return a new command of the same class on the same command stack, used by {@link #clone()}
     */
    protected abstract CreateObjectCommandImpl instantiate();

    public CreateObjectCommandImpl setParent(IObject parent) throws IllegalStateException
    {
        checkExecuted();
        this.parent = parent;
        return this;
    }

    public IObject getParent()
    {
        return parent;
    }

    public CreateObjectCommandImpl setType(ITypedDescribable type) throws IllegalStateException
    {
        checkExecuted();
        // The handler is picked for the type, so a different type (by identity) drops it; setting
        // the same type keeps it.
        if (type != this.type)
        {
            disposeCommandHandler();
        }
        this.type = type;
        return this;
    }

    public ITypedDescribable getType()
    {
        return type;
    }

    public CreateObjectCommandImpl setObjectId(String objectId) throws IllegalStateException
    {
        checkExecuted();
        this.objectId = objectId;
        return this;
    }

    public String getObjectId()
    {
        return objectId;
    }

    /**
     * @return the object created by the last execution or redo, or null
     */
    public IObject getCreatedObject()
    {
        return createdObject;
    }

    /**
     * Records the object created by the first execution.
     * @throws IllegalStateException if an object was already recorded
     */
    public void initializeCreatedObject(IObject createdObject) throws IllegalStateException
    {
        // A second call throws, so a redo has to report its object through doSetCreatedObject.
        if (this.createdObject != null)
        {
            throw new IllegalStateException("The created object is already set: " + this.createdObject); //$NON-NLS-1$
        }
        this.createdObject = createdObject;
    }

    /**
     * Records the object created again by a redo, in place of the one created before.
     */
    public void doSetCreatedObject(IObject createdObject)
    {
        // Replaces any object already recorded, with no check.
        this.createdObject = createdObject;
    }

    @Override
    protected String getNoHandlerMessage()
    {
        return "No object of this type can be created here: " + DTRTUtil.getLabel(type); //$NON-NLS-1$
    }

    @Override
    protected void assertSet()
    {
        DTRTUtil.assertTrue(type != null, "The type of the object to create is not set"); //$NON-NLS-1$
    }

    /**
     * @return the created object first, then the parent; empty before the execution
     */
    @Override
    public List<?> getAffectedObjects()
    {
        // Null entries are dropped, so the parent is returned alone when no object was recorded.
        return createAffectedObjectList(new IObject[] { createdObject, parent });
    }

    @Override
    public CreateObjectCommandImpl clone()
    {
        // Builds a fresh instance instead of super.clone, so the handler and the created object
        // are not carried over. The setters cannot throw here because the new command never ran.
        return instantiate().setParent(parent).setType(type).setObjectId(objectId);
    }

    @Override
    public void dispose()
    {
        // Cleared before super.dispose, which disposes the handler, the nested commands and the
        // stack reference.
        parent = null;
        type = null;
        createdObject = null;
        super.dispose();
    }
}
