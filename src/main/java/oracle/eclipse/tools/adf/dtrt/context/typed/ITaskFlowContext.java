package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Context on one task flow. Activities are passed as plain Objects, so check
 * isValidBoundSourceActivity before binding a page definition to one.
 */
public interface ITaskFlowContext extends IOEPEExecutableContext
{
    /**
     * @param assemblyProject the project of the application
     * @param taskFlow the task flow
     * @param monitor the progress monitor, may be null
     * @return this context, initialized
     */
    ITaskFlowContext initialize(IProject assemblyProject, ITaskFlowProxy taskFlow, IProgressMonitor monitor)
        throws InterruptedException, CoreException;

    /**
     * @return the task flow of the context
     */
    ITaskFlowProxy getTaskFlow();

    /**
     * @return the ids of the activities of the task flow, in document order
     */
    java.util.List<String> getActivities();

    /**
     * @return the managed beans the task flow declares, in document order
     */
    java.util.List<? extends IManagedBean> getManagedBeans();

    /**
     * @param activity an activity of the task flow
     * @return true if a page definition can be bound to the activity
     */
    boolean isValidBoundSourceActivity(Object activity);

    /**
     * @param activity an activity of the task flow
     * @return the page definition bound to the activity, or null
     */
    oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition getPageDefinition(Object activity);

    /**
     * @return the page definitions bound to activities of the task flow
     */
    java.util.List<? extends oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition> getPageDefinitions();

    /**
     * A task flow, known by its file and its id in that file.
     */
    interface ITaskFlowProxy
    {
        /**
         * The file holding the task flow; on its own it does not identify the task flow, because
         * the id is scoped to this file.
         */
        IFile getTaskFlowFile();

        /**
         * The id is unique only within getTaskFlowFile, so compare both values to tell two proxies
         * apart.
         */
        String getTaskFlowId();
    }
}
