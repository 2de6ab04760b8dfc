/*
 * Wraps a string, with an optional tooltip and image, in one BasicDescriptor built at
 * construction. Equality and hashing go only through that descriptor, so two wrappers are equal
 * when their descriptors are.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

/**
 * A string that can be shown as a describable, with an optional tooltip and image.
 */
public class DescribableString implements IDescribable
{
    private final BasicDescriptor descriptor;

    public DescribableString(String string)
    {
        this(string, null, null);
    }

    public DescribableString(String string, String toolTipText, IImageData imageData)
    {
        descriptor = new BasicDescriptor(string, toolTipText, imageData);
    }

    public BaseDescriptor getDescriptor()
    {
        return descriptor;
    }

    @Override
    public int hashCode()
    {
        return descriptor.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj == this || (obj instanceof DescribableString && descriptor.equals(((DescribableString)obj).descriptor));
    }

    @Override
    public String toString()
    {
        // String.valueOf gives the text "null" for a null label instead of returning null.
        return String.valueOf(descriptor.getLabel());
    }
}
