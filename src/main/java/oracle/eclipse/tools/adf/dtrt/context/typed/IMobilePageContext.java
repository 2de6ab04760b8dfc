package oracle.eclipse.tools.adf.dtrt.context.typed;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Page definition context of a mobile page. Its initialize narrows the inherited one and returns
 * this type, so calls on the result need no cast.
 */
public interface IMobilePageContext extends IPageDefinitionContext, IBindableViewPageContext
{
    /**
     * @return the mobile application of the page
     */
    oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication getMobileApplication();

    /**
     * @return true while a command creates or deletes the registration of the ADFm files
     */
    boolean isCreatingOrDeletingADFmRegister();

    /**
     * @return the provider of the task flows of the feature of the page
     */
    IMobileFeatureContext.ITaskFlowProvider getTaskFlowProvider();

    /**
     * @return the widgets that create content bound to a value reference at given position
     */
    java.util.List<? extends oracle.eclipse.tools.adf.dtrt.object.binding.IWidget> getCreateWidgets(IBindPosition bindPosition,
        oracle.eclipse.tools.application.common.services.variables.ValueReference valueReference);

    /**
     * Initializes the context on the page definition file of a mobile page.
     * @param assemblyProject the mobile application's assembly project
     * @param pageDefinitionFile the page definition file
     * @return this context
     */
    IMobilePageContext initialize(IProject assemblyProject, IFile pageDefinitionFile, IProgressMonitor monitor)
        throws InterruptedException, CoreException;
}
