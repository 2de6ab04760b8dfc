package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The roles of the projects of a mobile application: the assembly project (holding the
 * application descriptor), the application controller and the view controllers (holding the
 * features) it references.
 */
public enum DTRTApplicationProjectType
{
    MOBILE_ASSEMBLY, MOBILE_APPLICATION_CONTROLLER, MOBILE_VIEW_CONTROLLER;

    /** Marker file of an assembly project. */
    static final String ASSEMBLY_MARKER_FILE = ".oepe"; //$NON-NLS-1$
    /** Application descriptor of an assembly project. */
    static final String APPLICATION_FILE = "adf/META-INF/maf-application.xml"; //$NON-NLS-1$
    /** Features descriptor of a view controller project. */
    static final String FEATURES_FILE = "src/META-INF/maf-features.xml"; //$NON-NLS-1$

    /**
     * @return true for the projects of a mobile application (all the roles of this type)
     */
    public boolean isMobileApplicationProject()
    {
        // Covers every constant, so it is true for each of them.
        return this == MOBILE_ASSEMBLY || this == MOBILE_APPLICATION_CONTROLLER || this == MOBILE_VIEW_CONTROLLER;
    }

    /**
     * @return true for the projects holding the views (the features)
     */
    public boolean isViewProject()
    {
        return this == MOBILE_VIEW_CONTROLLER;
    }

    /**
     * @param project a project
     * @return the role of the project in a mobile application, null if it has none (or is not
     *         accessible)
     */
    public static DTRTApplicationProjectType getApplicationProjectType(IProject project)
    {
        if (project == null || !project.isAccessible())
            return null;
        // The order matters: an assembly wins over a features file, and only a project that is
        // neither is looked up through the projects referencing it.
        if (isAssembly(project))
            return MOBILE_ASSEMBLY;
        if (project.getFile(FEATURES_FILE).exists())
            return MOBILE_VIEW_CONTROLLER;
        // A project referenced by an accessible assembly counts as its application controller;
        // closed referencing projects are skipped.
        for (IProject referencing : project.getReferencingProjects())
        {
            if (referencing.isAccessible() && isAssembly(referencing))
                return MOBILE_APPLICATION_CONTROLLER;
        }
        return null;
    }

    static boolean isAssembly(IProject project)
    {
        // Either the marker file or the application descriptor is enough.
        return project.getFile(ASSEMBLY_MARKER_FILE).exists() || project.getFile(APPLICATION_FILE).exists();
    }

    static IProject[] getReferencedProjects(IProject project)
    {
        try
        {
            return project.getReferencedProjects();
        }
        catch (CoreException e)
        {
            // A project whose references cannot be read counts as referencing none.
            return new IProject[0];
        }
    }
}
