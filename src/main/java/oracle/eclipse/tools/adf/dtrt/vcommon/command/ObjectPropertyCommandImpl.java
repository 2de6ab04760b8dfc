package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * A command that changes a property of an object: sets it, or adds, removes or moves an element of
 * a multi-valued property. The work is done by the handler the subclass picks for the property
 * ({@link #createCommandHandler()}).
 *
 * @param <C> the type of the command
 */
public abstract class ObjectPropertyCommandImpl<C extends ObjectPropertyCommandImpl<C>> extends ContextCommandImpl
    implements IObjectPropertyCommand {

    private IObject object;
    private IDescribable property;
    private Object element;
    private int position = -1;
    private IContextCommandHandler<C> commandHandler;

    protected ObjectPropertyCommandImpl(IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * @return a new command of the same class on the same command stack, used by {@link #clone()}
     */
    protected abstract C instantiate();

    /**
     * @return the handler for the property of this command, or null if none applies
     */
    protected abstract IContextCommandHandler<C> createCommandHandler();

    @SuppressWarnings("unchecked")
    private C self() {
        return (C)this;
    }

    public C setObject(IObject object) throws IllegalStateException {
        checkExecuted();
        this.object = object;
        return self();
    }

    @Override
    public IObject getObject() {
        return object;
    }

    public C setProperty(IDescribable property) throws IllegalStateException {
        checkExecuted();
        if (property != this.property) {
            disposeCommandHandler();
        }
        this.property = property;
        return self();
    }

    @Override
    public IDescribable getProperty() {
        return property;
    }

    public C setElement(Object element) throws IllegalStateException {
        checkExecuted();
        this.element = element;
        return self();
    }

    @Override
    public Object getElement() {
        return element;
    }

    public C setPosition(int position) throws IllegalStateException {
        checkExecuted();
        this.position = position;
        return self();
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * @return the handler of this command, created on first use; null if none applies
     */
    protected final IContextCommandHandler<C> getCommandHandler() {
        if (commandHandler == null) {
            commandHandler = createCommandHandler();
        }
        return commandHandler;
    }

    private IContextCommandHandler<C> assertCommandHandler() {
        IContextCommandHandler<C> handler = getCommandHandler();
        DTRTUtil.assertTrue(handler != null, "The property cannot be changed here: " + DTRTUtil.getLabel(property)); //$NON-NLS-1$
        return handler;
    }

    /**
     * @return the label of the property, or the label of the command class if no property is set
     */
    @Override
    public String getLabel() {
        String label = property != null ? DTRTUtil.getLabel(property) : null;
        return label != null ? label : super.getLabel();
    }

    @Override
    protected void assertExecution(MultiStatus multiStatus) throws Exception {
        super.assertExecution(multiStatus);
        DTRTUtil.assertTrue(object != null, "The object is not set"); //$NON-NLS-1$
        DTRTUtil.assertTrue(property != null, "The property is not set"); //$NON-NLS-1$
        assertCommandHandler().assertExecution(multiStatus, self());
    }

    @Override
    protected void doExecute(IProgressMonitor monitor) throws Exception {
        assertCommandHandler().execute(self(), monitor);
    }

    @Override
    protected void assertUndo(MultiStatus multiStatus) throws Exception {
        super.assertUndo(multiStatus);
        assertCommandHandler().assertUndo(multiStatus, self());
    }

    @Override
    protected void doUndo(IProgressMonitor monitor) throws Exception {
        assertCommandHandler().undo(self(), monitor);
    }

    @Override
    protected void assertRedo(MultiStatus multiStatus) throws Exception {
        super.assertRedo(multiStatus);
        assertCommandHandler().assertRedo(multiStatus, self());
    }

    @Override
    protected void doRedo(IProgressMonitor monitor) throws Exception {
        assertCommandHandler().redo(self(), monitor);
    }

    /**
     * @return the object whose property changed; empty before the execution
     */
    @Override
    public List<?> getAffectedObjects() {
        return getLastOperation() != null ? createAffectedObjectList(new IObject[] { object })
                                          : java.util.Collections.emptyList();
    }

    /**
     * @return a copy of this command that was never executed
     */
    @Override
    public C clone() {
        return instantiate().setObject(object).setProperty(property).setElement(element).setPosition(position);
    }

    private void disposeCommandHandler() {
        if (commandHandler != null) {
            commandHandler.dispose();
            commandHandler = null;
        }
    }

    @Override
    public void dispose() {
        disposeCommandHandler();
        object = null;
        property = null;
        element = null;
        super.dispose();
    }
}
