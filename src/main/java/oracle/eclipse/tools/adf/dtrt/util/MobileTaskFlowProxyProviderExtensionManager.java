package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Finds the provider of the mobile task flows contributed by another plug-in through the
 * "mobileTaskFlowProxyProviders" extension point of this plug-in. The first provider that can be
 * created is kept.
 */
public final class MobileTaskFlowProxyProviderExtensionManager
{
    /** The id of the extension point, relative to the plug-in. */
    public static final String EXTENSION_POINT = "mobileTaskFlowProxyProviders"; //$NON-NLS-1$

    private static IMobileFeatureContext.ITaskFlowProvider defaultProvider;
    private static boolean loaded;

    private MobileTaskFlowProxyProviderExtensionManager()
    {
    }

    /**
     * @return the contributed task flow provider, or null when no plug-in contributes one
     */
    public static synchronized IMobileFeatureContext.ITaskFlowProvider getDefaultTaskFlowProvider()
    {
        if (!loaded)
        {
            // loaded is set before the scan, so the registry is read once even when no provider is
            // found. A null result is cached as well, and the method being synchronized keeps two
            // callers from scanning at the same time.
            loaded = true;
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            if (registry != null)
            {
                for (IConfigurationElement element : registry.getConfigurationElementsFor(DTRTvBundle.PLUGIN_ID,
                    EXTENSION_POINT))
                {
                    try
                    {
                        Object provider = element.createExecutableExtension("class"); //$NON-NLS-1$
                        // A contribution whose class is not a task flow provider is skipped, and
                        // the next one is tried.
                        if (provider instanceof IMobileFeatureContext.ITaskFlowProvider)
                        {
                            defaultProvider = (IMobileFeatureContext.ITaskFlowProvider)provider;
                            break;
                        }
                    }
                    catch (Exception e)
                    {
                        // A contribution that fails to load is logged and the search goes on with
                        // the next element.
                        DTRTvBundle.log(e);
                    }
                }
            }
        }
        return defaultProvider;
    }
}
