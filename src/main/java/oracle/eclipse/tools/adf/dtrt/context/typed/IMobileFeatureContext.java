package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreator;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A mobile object context on the features of a view project, or on one features file. There are
 * three initialize forms. The first takes a task flow provider, which may be null. The second also
 * takes a content creator provider. The third works directly on a features file. getFeaturesFile
 * returns null while the context is not in a features file yet. computeUniqueId turns an id hint
 * into an id. Without a parent, the id is unique in the features file. With a parent, it is unique
 * only among the parent's children. The task flow provider's getMobileTaskFlows never returns
 * null. A single task flow lookup may return null, and so may the managed bean lookup. Each
 * creator reports what its last creation made, or null.
 */
public interface IMobileFeatureContext extends IMobileObjectContext
{
    /**
     * Initializes the context on the features of a view project; a null task flow provider is
     * accepted.
     */
    IMobileFeatureContext initialize(IProject assemblyProject, IProject project, ITaskFlowProvider taskFlowProvider,
                                     IProgressMonitor monitor) throws InterruptedException, CoreException;

    /**
     * Initializes the context on the features of a view project, with the providers of task flows
     * and of content creators.
     */
    IMobileFeatureContext initialize(IProject assemblyProject, IProject project, ITaskFlowProvider taskFlowProvider,
                                     IContentCreatorProvider contentCreatorProvider, IProgressMonitor monitor)
        throws InterruptedException, CoreException;

    /**
     * Initializes the context on one features file.
     */
    IMobileFeatureContext initialize(IProject assemblyProject, IFile featuresFile, ITaskFlowProvider taskFlowProvider,
                                     IProgressMonitor monitor) throws InterruptedException, CoreException;

    /**
     * @return the project holding the mobile features, or the view project being edited
     */
    IProject getProject();

    /**
     * @return the features file, or null when the context is not in one yet
     */
    IFile getFeaturesFile();

    /**
     * @return the provider of the task flows of the project, or null
     */
    ITaskFlowProvider getTaskFlowProvider();

    /**
     * @return the provider of the content creators (pages, task flows, HTML), or null
     */
    IContentCreatorProvider getContentCreatorProvider();

    /**
     * @return an id for a new top level object of the type, unique in the features file
     */
    String computeUniqueId(ITypedDescribable type, String idHint);

    /**
     * @return an id for a new child of the type under the parent, unique among its siblings
     */
    String computeUniqueId(IObject parent, ITypedDescribable type, String idHint);

    /**
     * A mobile task flow with the pages and task flows it reaches.
     */
    interface ITaskFlowProxy extends ITaskFlowContext.ITaskFlowProxy
    {
        /**
         * @return the AMX page files of the view activities of this task flow
         */
        List<? extends IFile> getAMXPageViewActivityFiles();

        /**
         * @return the task flows this task flow calls
         */
        List<? extends ITaskFlowProxy> getCalledTaskFlowProxies();
    }

    /**
     * Finds the mobile task flows of a project.
     */
    interface ITaskFlowProvider
    {
        /**
         * @return the task flow with the id defined in the file, or null
         */
        ITaskFlowProxy getMobileTaskFlow(IFile file, String taskFlowId);

        /**
         * @return the task flows defined in the file, never null
         */
        List<? extends ITaskFlowProxy> getMobileTaskFlows(IFile file);

        /**
         * @return the managed beans of the unbounded task flows of the project, or null
         */
        List<? extends IManagedBean> getMobileUnboundedTaskFlowManagedBeans(IProject project);
    }

    /**
     * Creates a task flow.
     */
    interface ITaskFlowCreator extends IContentCreator
    {
        /**
         * Lets the creation make bounded task flows.
         */
        void supportBoundedTaskFlow();

        /**
         * @return the task flow made by the last creation, or null
         */
        ITaskFlowProxy getTaskFlow();
    }

    /**
     * Creates an AMX page.
     */
    interface IAMXCreator extends IContentCreator
    {
        /**
         * @return the page file made by the last creation, or null
         */
        IFile getFile();
    }
}
