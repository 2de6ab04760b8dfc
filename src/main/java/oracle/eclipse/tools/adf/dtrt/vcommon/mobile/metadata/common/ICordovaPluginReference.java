package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;


/**
 * Model object 'CordovaPluginReference' of the common metadata.
 */
public interface ICordovaPluginReference extends IPluginReference {

    /**
     * An unset flag reads as false. Setting false still counts as set, and only the unset method
     * clears it.
     */
    boolean isEnabledAndroid();

    void setEnabledAndroid(boolean value);

    void unsetEnabledAndroid();

    boolean isSetEnabledAndroid();

    boolean isEnabledIOS();

    void setEnabledIOS(boolean value);

    void unsetEnabledIOS();

    boolean isSetEnabledIOS();

    boolean isEnabledWindows();

    void setEnabledWindows(boolean value);

    void unsetEnabledWindows();

    boolean isSetEnabledWindows();

    /**
     * @return the Cordova id of the referenced plug-in
     */
    String getPluginId();

    /**
     * Only the Cordova reference has pluginId and version; the core reference lacks both.
     */
    void setPluginId(String value);

    /**
     * @return the version of the referenced plug-in
     */
    String getVersion();

    void setVersion(String value);
}
