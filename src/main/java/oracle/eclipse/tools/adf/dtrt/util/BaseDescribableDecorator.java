/*
 * Wraps an object with an optional label and builds, on first use, one descriptor. That descriptor
 * calls back into the decorator, so overriding `getLabel`, `getToolTipText` or `getImageData`
 * changes what it reports without recreating it. Equality and hashing use the wrapped object plus
 * the label, and require the exact same class.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

/**
 * Describable wrapping another object; its descriptor reads the label, tooltip and image from the
 * decorator on each call.
 */
public abstract class BaseDescribableDecorator<T> implements IDescribable, IDisposable
{
    private T decoratedObject;
    private String label;
    /**
     * Created lazily; after `dispose` a fresh one is built on the next `getDescriptor` call.
     */
    private BaseDescriptor descriptor;

    protected BaseDescribableDecorator(T decoratedObject)
    {
        this(decoratedObject, null);
    }

    protected BaseDescribableDecorator(T decoratedObject, String label)
    {
        this.decoratedObject = decoratedObject;
        this.label = label;
    }

    public T getDecoratedObject()
    {
        return decoratedObject;
    }

    public String getLabel()
    {
        return label;
    }

    protected void setLabel(String label)
    {
        this.label = label;
    }

    protected String getToolTipText()
    {
        return null;
    }

    public IImageData getImageData()
    {
        return null;
    }

    public IDescriptor getDescriptor()
    {
        if (descriptor == null)
        {
            // The anonymous descriptor keeps no copies of its own, so a `setLabel` call shows up
            // immediately through the descriptor.
            descriptor = new BaseDescriptor(this)
            {
                @Override
                public String getLabel()
                {
                    return BaseDescribableDecorator.this.getLabel();
                }

                @Override
                public String getToolTipText()
                {
                    return BaseDescribableDecorator.this.getToolTipText();
                }

                @Override
                public IImageData getImageData()
                {
                    return BaseDescribableDecorator.this.getImageData();
                }
            };
        }
        return descriptor;
    }

    public void dispose()
    {
        // The descriptor is dropped too, because the old one would keep reading from this disposed
        // decorator.
        decoratedObject = null;
        descriptor = null;
    }

    protected final int baseDecoratorHashCode()
    {
        // `setLabel` changes this hash, so the label of an instance held in a hashed collection
        // should stay as it is.
        return 31 * DTRTUtil.hashCode(decoratedObject) + DTRTUtil.hashCode(getLabel());
    }

    protected final boolean baseDecoratorEquals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj == null || obj.getClass() != getClass())
        {
            return false;
        }
        BaseDescribableDecorator<?> other = (BaseDescribableDecorator<?>)obj;
        // Compares the fields directly but the label through `getLabel`, so an overridden label
        // takes part in equality.
        return DTRTUtil.equals(decoratedObject, other.decoratedObject) && DTRTUtil.equals(getLabel(), other.getLabel());
    }

    @Override
    public String toString()
    {
        // Prints "null" when there is no label.
        return String.valueOf(getLabel());
    }
}
