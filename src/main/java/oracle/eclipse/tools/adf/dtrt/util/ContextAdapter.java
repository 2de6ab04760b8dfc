package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;

/**
 * Context listener that ignores every notification; subclasses override what they need.
 */
public class ContextAdapter implements IOEPEContext.IContextListener
{
    /**
     * Empty, so overriding methods need not call super.
     */
    public void handleReset(IOEPEContext context)
    {
        // nothing to do by default
    }
}
