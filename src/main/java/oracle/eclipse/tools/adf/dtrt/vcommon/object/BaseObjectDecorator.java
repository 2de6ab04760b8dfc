package oracle.eclipse.tools.adf.dtrt.vcommon.object;

/**
 * An object that decorates a model object (an EMF object, a model element...) of a context.
 */
public abstract class BaseObjectDecorator<T> extends BaseObject {

    private T decoratedObject;

    protected BaseObjectDecorator(T decoratedObject) {
        super();
        this.decoratedObject = decoratedObject;
    }

    public T getDecoratedObject() {
        return decoratedObject;
    }

    /**
     * Replaces the decorated object, for a decorator reused after its object was reloaded.
     */
    protected void setDecoratedObject(T decoratedObject) {
        // The decorator's cached label and URI are not cleared here.
        this.decoratedObject = decoratedObject;
    }

    @Override
    protected void doDispose() {
        // After dispose, getDecoratedObject() returns null.
        decoratedObject = null;
        super.doDispose();
    }
}
