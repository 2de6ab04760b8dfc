package oracle.eclipse.tools.adf.controller.model;

import java.util.List;

/**
 * A task flow definition file (adfc-config), seen through the managed beans and the activities it
 * declares.
 */
public interface ITaskFlow
{
    /**
     * The managed beans of the task flow, in document order. Removing a bean removes its element;
     * insert adds a new empty managed-bean element.
     */
    interface IManagedBeanList extends List<IManagedBean>
    {
        /**
         * Returns a new empty bean placed after the last existing one, or at the end of the task
         * flow if there is none.
         */
        IManagedBean insert();
    }

    /**
     * The file holding the task flow.
     */
    interface IResource
    {
        /**
         * Writes the task flow back to its file.
         */
        void save() throws Exception;
    }

    IManagedBeanList getManagedBeans();

    /**
     * The ids of the activities of the task flow, in document order.
     */
    List<String> getActivities();

    /**
     * In TaskFlowFactory the task flow is its own resource, and save rewrites the whole file from
     * its DOM.
     */
    IResource resource();
}
