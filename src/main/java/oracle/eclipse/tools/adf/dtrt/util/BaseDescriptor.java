package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

/**
 * Base of the descriptors: the label defaults to the name and the tooltip to the type. Two
 * descriptors are equal when label, tooltip and image are.
 */
public abstract class BaseDescriptor implements IDescriptor
{
    private final IDescribable describable;

    protected BaseDescriptor()
    {
        this(null);
    }

    protected BaseDescriptor(IDescribable describable)
    {
        this.describable = describable;
    }

    /**
     * @param descriptor a descriptor, can be null
     * @return the descriptor itself when it is a base descriptor, otherwise a base descriptor that
     *         reads everything from it; null for null
     */
    public static BaseDescriptor asBaseDescriptor(final IDescriptor descriptor)
    {
        // A base descriptor is returned as it is; the cast also passes null through.
        if (descriptor == null || descriptor instanceof BaseDescriptor)
        {
            return (BaseDescriptor)descriptor;
        }
        // The wrapper reads the given descriptor on every call, so it reflects later changes; its
        // describable is null.
        return new BaseDescriptor()
        {
            @Override
            public String getLabel()
            {
                return descriptor.getLabel();
            }

            @Override
            public String getToolTipText()
            {
                return descriptor.getToolTipText();
            }

            @Override
            public IImageData getImageData()
            {
                return DTRTUtil.getImageData(descriptor);
            }
        };
    }

    public IDescribable getDescribable()
    {
        return describable;
    }

    public String getName()
    {
        return null;
    }

    public String getType()
    {
        return null;
    }

    /**
     * Subclasses that only override getName get it as their label.
     */
    public String getLabel()
    {
        return getName();
    }

    public String getToolTipText()
    {
        return getType();
    }

    public IImageData getImageData()
    {
        return null;
    }

    @Override
    public int hashCode()
    {
        String label = getLabel();
        // Only the label is hashed; equals also compares the label, so equal descriptors hash
        // alike.
        return label == null ? 0 : label.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        // Any IDescriptor can be equal, whatever its class, when label, tooltip and image match.
        if (!(obj instanceof IDescriptor))
        {
            return false;
        }
        IDescriptor other = (IDescriptor)obj;
        return DTRTUtil.equals(getLabel(), other.getLabel()) && DTRTUtil.equals(getToolTipText(), other.getToolTipText())
            && DTRTUtil.equals(getImageData(), DTRTUtil.getImageData(other));
    }

    @Override
    public String toString()
    {
        return String.valueOf(getLabel());
    }
}
