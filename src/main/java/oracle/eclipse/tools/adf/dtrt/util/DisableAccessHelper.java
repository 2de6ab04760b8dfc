package oracle.eclipse.tools.adf.dtrt.util;

/**
 * Gives shared access to a disposable object until one of its users disposes it: from then on
 * the helper is disabled and the object is no longer handed out.
 */
public class DisableAccessHelper<T extends IDisposable>
{
    private T disposable;

    public DisableAccessHelper(T disposable)
    {
        this.disposable = disposable;
    }

    /**
     * @return true if the helper is not null and still gives access to its object
     */
    public static boolean isNotDisabled(DisableAccessHelper<?> helper)
    {
        return helper != null && !helper.isDisabled();
    }

    /**
     * A null object is the only disabled marker; there is no separate flag.
     */
    public synchronized boolean isDisabled()
    {
        return disposable == null;
    }

    /**
     * @return the shared object
     * @throws IllegalStateException once the helper is disabled
     */
    public synchronized T getDisposable()
    {
        // Users must check isNotDisabled first or be ready for this exception.
        if (disposable == null)
            throw new IllegalStateException("The access to the object is disabled"); //$NON-NLS-1$
        return disposable;
    }

    /**
     * Disposes the shared object (once) and disables the helper.
     */
    public synchronized void dispose()
    {
        if (disposable != null)
        {
            // The field is cleared before dispose runs, so a call back into this helper from the
            // object's dispose finds it disabled and cannot dispose it twice.
            T toDispose = disposable;
            disposable = null;
            toDispose.dispose();
        }
    }
}
