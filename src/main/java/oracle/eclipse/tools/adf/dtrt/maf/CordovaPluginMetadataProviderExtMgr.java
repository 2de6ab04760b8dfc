package oracle.eclipse.tools.adf.dtrt.maf;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.osgi.framework.Version;

/**
 * Finds the Cordova plug-in metadata provider of a mobile framework runtime version among the
 * providers contributed to the extension point {@value #EXTENSION_POINT_ID}.
 */
public final class CordovaPluginMetadataProviderExtMgr
{
    /** The extension point the metadata providers are contributed to. */
    public static final String EXTENSION_POINT_ID = "oracle.eclipse.tools.adf.dtrt.maf.cordovaPluginMetadataProvider"; //$NON-NLS-1$

    /**
     * Created once when the class loads and shared by all calls.
     */
    private static final VersionedExtensions<ICordovaPluginMetadataProvider> EXTENSIONS =
        new VersionedExtensions<ICordovaPluginMetadataProvider>(EXTENSION_POINT_ID, ICordovaPluginMetadataProvider.class);

    private CordovaPluginMetadataProviderExtMgr()
    {
    }

    /**
     * @return the provider for the runtime version, or null if none is contributed
     */
    public static ICordovaPluginMetadataProvider load(Version version)
    {
        // Load failures are logged and give null, the same as when no provider is contributed.
        try
        {
            return EXTENSIONS.load(version);
        }
        catch (Exception e)
        {
            DTRTvBundle.log(e);
            return null;
        }
    }
}
