package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;

public interface IMobileFeatureContext extends IMobileObjectContext
{
    interface ITaskFlowProxy extends ITaskFlowContext.ITaskFlowProxy
    {
    }

    interface ITaskFlowProvider
    {
    }

    interface ITaskFlowCreator
    {
    }

    interface IAMXCreator
    {
    }
}
