package oracle.eclipse.tools.adf.common.util;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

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
}
