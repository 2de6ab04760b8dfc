package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.resources.IResource;

/**
 * A workspace resource shown as a describable: its name as label and its full path as tooltip.
 */
public class DescribableResource implements IDescribable
{
    /**
     * @return the full path of the resource without its leading separator, or null for null.
     */
    public static String toString(IResource resource)
    {
        // The label is the resource name and this path is the tooltip; a null resource gives a
        // null string.
        return resource == null ? null : DTRTUtil.trimLeadingSeparator(resource.getFullPath().toString());
    }

    private final IResource resource;
    private BaseDescriptor descriptor;

    public DescribableResource(IResource resource)
    {
        this.resource = resource;
    }

    public IResource getResource()
    {
        return resource;
    }

    public BaseDescriptor getDescriptor()
    {
        // Built on first request and then kept for the life of this wrapper.
        if (descriptor == null)
        {
            descriptor = new BasicDescriptor(resource.getName(), toString(resource), null);
        }
        return descriptor;
    }

    @Override
    public int hashCode()
    {
        // Equality and hash follow the resource alone, so two wrappers of one resource are equal;
        // the resource must not be null.
        return resource.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj == this || (obj instanceof DescribableResource && resource.equals(((DescribableResource)obj).resource));
    }

    @Override
    public String toString()
    {
        return toString(resource);
    }
}
