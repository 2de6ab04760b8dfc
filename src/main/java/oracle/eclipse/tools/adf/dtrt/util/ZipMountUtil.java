package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.resources.IResource;

/**
 * Tells the resources copied from a mounted archive.
 */
public final class ZipMountUtil
{
    private ZipMountUtil()
    {
    }

    /**
     * @return true when the resource is a mount target or lies in one.
     */
    public static boolean isMountedResource(IResource resource)
    {
        // Searches the targets of every manager. A null resource gives false.
        return ZipMountManager.findMountTarget(resource) != null;
    }
}
