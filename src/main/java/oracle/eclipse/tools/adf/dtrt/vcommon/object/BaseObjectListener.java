package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * Listens to the changes of one object of one context.
 */
public abstract class BaseObjectListener implements IObjectProperty.IObjectPropertyListener {

    private final IOEPEContext context;
    private final IObject object;
    private boolean disposed;

    protected BaseObjectListener(IOEPEContext context, IObject object) {
        this.context = context;
        this.object = object;
    }

    public final IOEPEContext getContext() {
        return context;
    }

    public final IObject getObject() {
        return object;
    }

    public final void handleSet(IOEPEExecutableContext context, IObject object, IObjectProperty property,
                                Object oldValue, Object newValue) {
        // Only changes of the same object instance are passed on. A listener created with a null
        // context hears changes from any context, and once disposed it hears none.
        if (!disposed && object == this.object && (this.context == null || context == this.context)) {
            handleSet(property, oldValue, newValue);
        }
    }

    protected abstract void handleSet(IObjectProperty objectProperty, Object oldValue, Object newValue);

    /**
     * After this call the listener ignores every change; it still has to be removed from the
     * properties it was added to.
     */
    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
