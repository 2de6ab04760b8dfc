package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.context.util.INewObjectProvider;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;

/**
 * Context on one page definition. getAssemblyProject is built only on getPageDefinition and
 * getAccessibleFile, so implementations need not override it.
 */
public interface IPageDefinitionContext extends IOEPEExecutableContext, IObjectEditor.IObjectEditorProvider, INewObjectProvider, IDataControlProvider
{
    /**
     * @return the applications that register the page definition, with the sources bound to it
     */
    java.util.Map<oracle.eclipse.tools.adf.dtrt.object.binding.IApplication, java.util.List<IPageDefinition.IBoundSource>> getApplications();

    /**
     * @return true if the page definition can be debugged
     */
    boolean isDebugSupported();

    /**
     * @return true if the id of a new object of given type may be chosen
     */
    boolean canModifyId(oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable creatableType);

    /**
     * Initializes the context on a page definition file registered by the project's applications.
     * @param assemblyProject the mobile application's assembly project
     * @param file the page definition file
     * @param monitor the progress monitor, can be null
     * @return this context
     */
    IPageDefinitionContext initialize(org.eclipse.core.resources.IProject assemblyProject, org.eclipse.core.resources.IFile file,
        org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException, org.eclipse.core.runtime.CoreException;

    /**
     * @return the page definition of this context, or null if it is not loaded
     */
    IPageDefinition getPageDefinition();

    /**
     * @return the assembly project of the mobile application the page definition belongs to, or
     *         null when it cannot be found
     */
    default org.eclipse.core.resources.IProject getAssemblyProject()
    {
        // Null until the page definition is loaded.
        IPageDefinition pageDefinition = getPageDefinition();
        // An unloaded page definition gives a null file instead of a call on null.
        org.eclipse.core.resources.IFile file = pageDefinition != null ? getAccessibleFile(pageDefinition) : null;
        // Only mobile application types are asked for, so the result is the assembly project of a
        // mobile application or null.
        return oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil.getAssemblyProject(file,
            oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationType.MOBILE);
    }
}
