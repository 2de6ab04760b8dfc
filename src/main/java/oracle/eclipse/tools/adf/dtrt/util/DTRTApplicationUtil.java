package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Finds the projects of an application from one of them: the assembly project and the projects it
 * references.
 */
public final class DTRTApplicationUtil
{
    private DTRTApplicationUtil()
    {
    }

    /**
     * @param resource a resource of any project of the application
     * @param applicationType the kind of application
     * @return the assembly project: the resource's project when it is one, else the first
     *         accessible assembly project referencing it; null if none
     */
    public static IProject getAssemblyProject(IResource resource, DTRTApplicationType applicationType)
    {
        // Any type other than the mobile one gives null, so a new constant needs its own lookup
        // here.
        if (resource == null || applicationType != DTRTApplicationType.MOBILE)
            return null;
        IProject project = resource.getProject();
        if (project == null || !project.isAccessible())
            return null;
        if (DTRTApplicationProjectType.isAssembly(project))
            return project;
        // A project that is not an assembly is found through the projects that reference it. The
        // first accessible assembly among them wins, so with several of them the order the
        // workspace reports decides.
        for (IProject referencing : project.getReferencingProjects())
        {
            if (referencing.isAccessible() && DTRTApplicationProjectType.isAssembly(referencing))
                return referencing;
        }
        return null;
    }

    /**
     * @param assemblyProject an assembly project
     * @return the accessible projects it references, in their declared order
     */
    public static List<? extends IProject> getAssemblyReferencedProjects(IProject assemblyProject)
    {
        if (assemblyProject == null || !assemblyProject.isAccessible())
            return Collections.emptyList();
        List<IProject> list = new ArrayList<IProject>();
        // Inaccessible projects are dropped, and the order of the declared references is kept.
        for (IProject project : DTRTApplicationProjectType.getReferencedProjects(assemblyProject))
        {
            if (project.isAccessible())
                list.add(project);
        }
        return Collections.unmodifiableList(list);
    }
}
