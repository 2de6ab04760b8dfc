package oracle.eclipse.tools.adf.dtrt.maf;

/**
 * A Cordova plug-in used by an application or a feature archive: a core plug-in of the mobile
 * framework or an external plug-in, with the id the application gives it.
 */
public interface ICordovaPluginInstance extends ICordovaPlugin
{
    /**
     * @return the id of the plug-in in the application
     */
    String getId();

    /**
     * @return true if this is a core plug-in of the mobile framework
     */
    boolean isCore();
}
