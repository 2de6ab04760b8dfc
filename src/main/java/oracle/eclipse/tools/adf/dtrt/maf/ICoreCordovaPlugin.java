package oracle.eclipse.tools.adf.dtrt.maf;

/**
 * A Cordova plug-in shipped with a mobile framework runtime.
 */
public interface ICoreCordovaPlugin
{
    /**
     * @return the id by which applications reference the core plug-in
     */
    String getSyntheticId();

    /**
     * @return the Cordova id of the plug-in
     */
    String getPluginId();

    String getName();

    /**
     * A plain string, not an OSGi Version like the runtime versions used elsewhere in this
     * package.
     */
    String getVersion();

    String getDescription();

    /**
     * @return true if new applications reference the plug-in by default
     */
    boolean getEnabledByDefault();
}
