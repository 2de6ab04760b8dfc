package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;

public interface IObjectLocatorContext extends IOEPEContext
{
    /**
     * @return this context, initialized
     */
    IObjectLocatorContext initialize(org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException, org.eclipse.core.runtime.CoreException;

    /**
     * @return the page definitions of an application
     */
    java.util.List<? extends oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition> getPageDefinitions(
        oracle.eclipse.tools.adf.dtrt.object.binding.IApplication application);

}
