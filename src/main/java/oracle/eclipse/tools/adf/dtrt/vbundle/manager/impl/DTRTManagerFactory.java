package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IProject;

/**
 * Creates the managers used by the contexts. Each call gives a new manager, owned and disposed by
 * its caller.
 */
public final class DTRTManagerFactory {

    /**
     * Only static factory methods; no instances.
     */
    private DTRTManagerFactory() {
    }

    /**
     * Creates the manager of the given project within the given mobile assembly project.
     */
    public static IDTRTManager createManager(IProject assemblyProject, IProject project) {
        if (project == null) {
            throw new IllegalArgumentException("The project cannot be null"); //$NON-NLS-1$
        }
        return new DTRTManagerImpl(assemblyProject, project);
    }

    /**
     * Creates the manager of the given project, its assembly project being the mobile assembly
     * referencing it, or the project itself when it is the assembly.
     */
    public static IDTRTManager createManager(IProject project) {
        if (project == null) {
            throw new IllegalArgumentException("The project cannot be null"); //$NON-NLS-1$
        }
        // A mobile assembly project is its own assembly. Otherwise the mobile assembly that
        // references the project is looked up, and the project itself is used when none is found.
        IProject assemblyProject = DTRTApplicationProjectType.getApplicationProjectType(project) == DTRTApplicationProjectType.MOBILE_ASSEMBLY
                ? project : DTRTApplicationUtil.getAssemblyProject(project, DTRTApplicationType.MOBILE);
        return createManager(assemblyProject != null ? assemblyProject : project, project);
    }
}
