package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;


/**
 * A command that changes a property of an object: sets it, or adds, removes or moves an element of
 * a multi-valued property. The work is done by the handler the subclass picks for the property
 * ({@link #createCommandHandler()}).
 *
 * @param <C> the type of the command
 */
public abstract class ObjectPropertyCommandImpl<C extends ObjectPropertyCommandImpl<C>> extends HandledCommandImpl<C>
    implements IObjectPropertyCommand {

    private IObject object;
    private IDescribable property;
    private Object element;
    /**
     * -1 means no position is set; ReorderCommandImpl looks it up when it is negative.
     */
    private int position = -1;

    protected ObjectPropertyCommandImpl(IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * @return a new command of the same class on the same command stack, used by {@link #clone()}
     */
    protected abstract C instantiate();

    public C setObject(IObject object) throws IllegalStateException {
        checkExecuted();
        // Changing the object keeps the handler; only a different property drops it.
        this.object = object;
        return self();
    }

    @Override
    public IObject getObject() {
        return object;
    }

    public C setProperty(IDescribable property) throws IllegalStateException {
        checkExecuted();
        // The handler is picked for the property, so a different property (by identity) drops it.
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
     * @return the label of the property, or the label of the command class if no property is set
     */
    @Override
    public String getLabel() {
        String label = property != null ? DTRTUtil.getLabel(property) : null;
        return label != null ? label : super.getLabel();
    }

    @Override
    protected String getNoHandlerMessage() {
        return "The property cannot be changed here: " + DTRTUtil.getLabel(property); //$NON-NLS-1$
    }

    @Override
    protected void assertSet() {
        DTRTUtil.assertTrue(object != null, "The object is not set"); //$NON-NLS-1$
        DTRTUtil.assertTrue(property != null, "The property is not set"); //$NON-NLS-1$
    }

    /**
     * @return the object whose property changed; empty before the execution
     */
    @Override
    public List<?> getAffectedObjects() {
        // A null object gives an empty list, as createAffectedObjectList drops nulls.
        return getLastOperation() != null ? createAffectedObjectList(new IObject[] { object })
                                          : java.util.Collections.emptyList();
    }

    /**
     * @return a copy of this command that was never executed
     */
    @Override
    public C clone() {
        // Copies the four settings onto a fresh instance; the handler and the executed state are
        // not copied.
        return instantiate().setObject(object).setProperty(property).setElement(element).setPosition(position);
    }

    @Override
    public void dispose() {
        // Cleared before super.dispose, which disposes the handler and nested commands.
        object = null;
        property = null;
        element = null;
        super.dispose();
    }
}
