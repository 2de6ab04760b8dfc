package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;

public interface IWebPageContext extends IViewPageContext
{
    /**
     * An input parameter declared by a task flow.
     */
    interface IParameterProxy
    {
        String getName();

        /**
         * @return the value used when none is passed, null if the parameter has none
         */
        Object getDefaultValue();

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

        List<? extends IParameterProxy> getParameters();
    }

    interface IManagedBeanManager
    {
        /**
         * @return the managed beans declared for the page's application
         */
        List<? extends IManagedBean> getManagedBeans();
    }

    IManagedBeanManager getManagedBeanManager();
}
