package oracle.eclipse.tools.adf.dtrt.maf;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.osgi.framework.Version;

/**
 * Finds the core Cordova plug-in registry of a mobile framework runtime version among the
 * registries contributed to the extension point {@value #EXTENSION_POINT_ID}.
 */
public final class CoreCordovaPluginRegistryExtMgr
{
    /** The extension point the core plug-in registries are contributed to. */
    public static final String EXTENSION_POINT_ID = "oracle.eclipse.tools.adf.dtrt.maf.coreCordovaPluginRegistry"; //$NON-NLS-1$

    /**
     * Created once when the class loads and shared by all calls.
     */
    private static final VersionedExtensions<ICoreCordovaPluginRegistry> EXTENSIONS =
        new VersionedExtensions<ICoreCordovaPluginRegistry>(EXTENSION_POINT_ID, ICoreCordovaPluginRegistry.class);

    private CoreCordovaPluginRegistryExtMgr()
    {
    }

    /**
     * @return the registry for the runtime version, or null if none is contributed
     */
    public static ICoreCordovaPluginRegistry load(Version version)
    {
        // Load failures are logged and give null, the same as when no registry is contributed.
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
