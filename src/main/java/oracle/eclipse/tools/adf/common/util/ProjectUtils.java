package oracle.eclipse.tools.adf.common.util;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

/**
 * Static helpers only; not instantiable.
 */
public final class ProjectUtils
{
    private ProjectUtils()
    {
    }

    /**
     * @return the web content folder of the project, or null for a null or closed project
     */
    public static IContainer getWebContentContainer(IProject project)
    {
        if (project == null || !project.isAccessible())
            return null;
        return project.getFolder(DTRTUtil.getWebResourcePath(project));
    }

    /**
     * @return the path of the file relative to the web content folder of its project, starting
     *         with a slash (for example "/pages/main.amx"), or null if the file is not under it
     */
    public static org.eclipse.core.runtime.IPath computeWebContentRelativePath(org.eclipse.core.resources.IFile file)
    {
        IContainer webContent = file != null ? getWebContentContainer(file.getProject()) : null;
        // A null file also gets here with webContent null and returns null. The prefix test
        // rejects files outside the web content folder.
        if (webContent == null || !webContent.getFullPath().isPrefixOf(file.getFullPath()))
            return null;
        // For /app/WebContent/pages/main.amx under /app/WebContent (2 segments), this drops 2
        // segments and gives /pages/main.amx.
        return file.getFullPath().removeFirstSegments(webContent.getFullPath().segmentCount()).makeAbsolute();
    }
}
