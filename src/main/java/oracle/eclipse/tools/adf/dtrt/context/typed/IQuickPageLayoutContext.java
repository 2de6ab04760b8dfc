package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;

public interface IQuickPageLayoutContext extends IOEPEContext
{
}
