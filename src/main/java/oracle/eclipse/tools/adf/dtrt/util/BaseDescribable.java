/*
 * Creates the descriptor through `createDescriptor` on first use and caches it until `dispose`.
 * After `dispose`, the next call creates a new one. Subclasses can base `hashCode` and `equals` on
 * the runtime class plus that descriptor.
 */
package oracle.eclipse.tools.adf.dtrt.util;

/**
 * Describable whose descriptor is created on first use by {@link #createDescriptor()}.
 */
public abstract class BaseDescribable implements IDescribable, IDisposable
{
    private BaseDescriptor descriptor;

    protected abstract BaseDescriptor createDescriptor();

    public BaseDescriptor getDescriptor()
    {
        if (descriptor == null)
        {
            descriptor = createDescriptor();
        }
        return descriptor;
    }

    public void dispose()
    {
        descriptor = null;
    }

    protected final int baseHashCode()
    {
        // Mixing in the class keeps equal descriptors of different subclasses from sharing a hash.
        return 31 * getClass().hashCode() + DTRTUtil.hashCode(getDescriptor());
    }

    protected final boolean baseEquals(Object obj)
    {
        // The classes must match exactly, so a subclass instance never equals its parent's. Either
        // side's descriptor may be created by this call.
        return obj == this || (obj != null && obj.getClass() == getClass()
            && DTRTUtil.equals(getDescriptor(), ((BaseDescribable)obj).getDescriptor()));
    }

    @Override
    public String toString()
    {
        return DTRTUtil.getLabel(this);
    }
}
