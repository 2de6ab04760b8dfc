package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;

/**
 * A mobile object context on the application of an assembly project. Initializing a context that
 * is already initialized returns it as is. MOBILE_PLUGINS and MOBILE_FEATURE_ARCHIVES are targets
 * that stand for the lists themselves. The content creator provider may be null.
 */
public interface IMobileApplicationContext extends IMobileObjectContext
{
    /**
     * Target standing for the list of mobile plug-ins itself, for instance when a plug-in folder is
     * dropped on the plug-ins rather than on one plug-in.
     */
    String MOBILE_PLUGINS = "oracle.eclipse.tools.adf.dtrt.mobilePlugins"; //$NON-NLS-1$

    /**
     * Target standing for the list of feature archives itself, for instance when an archive is
     * dropped on the feature archives rather than on one archive.
     */
    String MOBILE_FEATURE_ARCHIVES = "oracle.eclipse.tools.adf.dtrt.mobileFeatureArchives"; //$NON-NLS-1$

    /**
     * Initializes the context on the mobile application of the assembly project; a context already
     * initialized is returned as is.
     * @return this context
     */
    IMobileApplicationContext initialize(org.eclipse.core.resources.IProject assemblyProject,
        org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException, org.eclipse.core.runtime.CoreException;

    /**
     * @return the provider of the content creators (such as local HTML pages), or null
     */
    IContentCreatorProvider getContentCreatorProvider();
}
