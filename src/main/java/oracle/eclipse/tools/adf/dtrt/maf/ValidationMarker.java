package oracle.eclipse.tools.adf.dtrt.maf;

import org.eclipse.core.runtime.IStatus;

/**
 * A problem found while checking plug-in references: the status describing it and the plug-in it
 * is about, if known.
 */
public class ValidationMarker
{
    private final ICordovaPluginInstance location;
    private final IStatus errorStatus;

    /**
     * @param location the plug-in the problem is about, can be null
     * @param errorStatus the status describing the problem
     */
    public ValidationMarker(ICordovaPluginInstance location, IStatus errorStatus)
    {
        this.location = location;
        this.errorStatus = errorStatus;
    }

    /**
     * @return the plug-in the problem is about, or null
     */
    public ICordovaPluginInstance getLocation()
    {
        return location;
    }

    public IStatus getErrorStatus()
    {
        return errorStatus;
    }

    @Override
    public String toString()
    {
        // Either part may be null: no plug-in drops the id prefix and no status leaves the message
        // empty, so a marker with neither prints an empty string.
        return (location != null ? location.getId() + ": " : "") + (errorStatus != null ? errorStatus.getMessage() : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
