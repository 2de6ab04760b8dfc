package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Context on a web page that can show task flows in regions. Its ITaskFlowProxy is not the one of
 * ITaskFlowContext: here getTaskFlowId is the full "document path#id" reference and getName is
 * only the id.
 */
public interface IWebPageContext extends IViewPageContext
{
    /**
     * An input parameter declared by a task flow.
     */
    interface IParameterProxy
    {
        /**
         * The name a value is passed under when the task flow is shown.
         */
        String getName();

        /**
         * @return the value used when none is passed, null if the parameter has none
         */
        Object getDefaultValue();

        /**
         * True when a value must be passed for this parameter.
         */
        boolean isRequired();
    }

    /**
     * A bounded task flow that can be shown in a region of the page.
     */
    interface ITaskFlowProxy extends IDescribable
    {
        /**
         * @return the task flow's id inside its document
         */
        String getName();

        /**
         * @return the reference to the task flow, as "document path#id"
         */
        String getTaskFlowId();

        /**
         * The parameters that can be passed to the task flow when it is shown in a region.
         */
        List<? extends IParameterProxy> getParameters();
    }

    /**
     * Edits the managed beans behind the page's dynamic regions. bindToTaskFlow pairs with
     * unbindFromTaskFlow and addLink with removeLink; removeLink undoes only the latest link.
     * Every change may throw.
     */
    interface IManagedBeanManager
    {
        /**
         * @return the managed beans declared for the page's application
         */
        List<? extends IManagedBean> getManagedBeans();

        /**
         * Declares a managed bean for the page's task flows (used to back dynamic regions).
         * @return the new bean
         */
        IManagedBean addTaskFlowManagedBean(Variable.SCOPE scope, String name, String className,
            IPath javaFilePath, IProgressMonitor monitor) throws Exception;

        /**
         * Undoes a declaration made by addTaskFlowManagedBean or one of the beans from
         * getManagedBeans.
         */
        void removeManagedBean(IManagedBean managedBean, IProgressMonitor monitor) throws Exception;

        /**
         * Adds to the bean the property bindName returning the id of the task flow.
         */
        void bindToTaskFlow(IManagedBean managedBean, String bindName, String taskFlowName,
            IProgressMonitor monitor) throws Exception;

        /**
         * Removes the task flow property added by bindToTaskFlow.
         * @return the property name and the task flow name it returned, null if there was none
         */
        Pair<String, String> unbindFromTaskFlow(IManagedBean managedBean, IProgressMonitor monitor) throws Exception;

        /**
         * Adds to the bean the method linkName switching its dynamic region to the task flow.
         */
        void addLink(IManagedBean managedBean, String linkName, String taskFlowName) throws Exception;

        /**
         * Removes the last link added by addLink.
         * @return the method name and the task flow name it switched to, null if there was none
         */
        Pair<String, String> removeLink(IManagedBean managedBean) throws Exception;
    }

    /**
     * The manager of the beans for this page's application.
     */
    IManagedBeanManager getManagedBeanManager();
}
