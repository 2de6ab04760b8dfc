package oracle.eclipse.tools.adf.dtrt.context.typed;

/**
 * A page context on the AMX fragment file of a project. Its create widgets take a value reference
 * as source. The assembly project is that of the application of the fragment.
 */
public interface IFragmentPageContext extends IViewPageContext
{
    /**
     * @return this context, initialized on the fragment file of a project
     */
    IFragmentPageContext initialize(org.eclipse.core.resources.IProject project, org.eclipse.core.resources.IFile pageFile,
        org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException, org.eclipse.core.runtime.CoreException;

    /**
     * @return the project of the application of the fragment
     */
    org.eclipse.core.resources.IProject getAssemblyProject();

    /**
     * @return the widgets that create content bound to a value reference at given position
     */
    java.util.List<? extends oracle.eclipse.tools.adf.dtrt.object.binding.IWidget> getCreateWidgets(IBindPosition bindPosition,
        oracle.eclipse.tools.application.common.services.variables.ValueReference valueReference);

}
