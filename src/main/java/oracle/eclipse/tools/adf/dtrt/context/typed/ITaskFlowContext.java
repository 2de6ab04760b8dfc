package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.resources.IFile;

public interface ITaskFlowContext extends IOEPEExecutableContext
{
    /**
     * @return the task flow of the context
     */
    ITaskFlowProxy getTaskFlow();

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
        IFile getTaskFlowFile();

        String getTaskFlowId();
    }
}
