package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

public interface IViewPageContext extends IOEPEExecutableContext
{
    interface IBindPosition
    {
    }
}
