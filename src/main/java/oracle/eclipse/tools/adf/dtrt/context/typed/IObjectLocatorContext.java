package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Finds page definitions and applications from files, containers and task flows. Lookups of a
 * single object return null when nothing matches, so callers must check. Passing a bare null as
 * the second argument of the two-argument getPageDefinitions does not compile, because both
 * overloads accept it; cast it to IContainer or ITaskFlowProxy.
 */
public interface IObjectLocatorContext extends IOEPEContext
{
    /**
     * @return this context, initialized
     */
    IObjectLocatorContext initialize(org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException, org.eclipse.core.runtime.CoreException;

    /**
     * @return the page definitions of an application
     */
    List<? extends IPageDefinition> getPageDefinitions(IApplication application);

    /**
     * @return the registered page definitions whose files are in the container
     */
    List<? extends IPageDefinition> getPageDefinitions(IProject assemblyProject, IContainer container);

    /**
     * @return the registered page definition of the file, or null
     */
    IPageDefinition getPageDefinition(IProject assemblyProject, IFile pageDefinitionFile);

    /**
     * @return the page definition of the view page, or null
     */
    IPageDefinition getPageDefinitionForViewPage(IProject assemblyProject, IFile viewPageFile);

    /**
     * @return the page definitions of the activities of the task flow
     */
    List<? extends IPageDefinition> getPageDefinitions(IProject assemblyProject, ITaskFlowContext.ITaskFlowProxy taskFlow);

    /**
     * @return the page definition of the activity of the task flow, or null
     */
    IPageDefinition getPageDefinitionForTaskFlowActivity(IProject assemblyProject, ITaskFlowContext.ITaskFlowProxy taskFlow,
        Object activity);

    /**
     * @return the mobile application of the view project, or null
     */
    IMobileApplication getMobileApplicationForViewProject(IProject assemblyProject, IProject viewProject);

    /**
     * @return the application of the file, or null
     */
    IApplication getApplication(IProject assemblyProject, IFile applicationFile);

    /**
     * @return the applications registering the page definition, with the sources bound to it
     */
    Map<IApplication, List<IPageDefinition.IBoundSource>> getApplications(IPageDefinition pageDefinition);

    /**
     * @return the applications whose files are in the container
     */
    List<? extends IApplication> getApplications(IProject assemblyProject, IContainer container);
}
