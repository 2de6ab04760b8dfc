package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

public interface ITaskFlowContext extends IOEPEExecutableContext
{
    interface ITaskFlowProxy
    {
    }
}
