package oracle.eclipse.tools.adf.dtrt.maf;

/**
 * The description of a Cordova plug-in as the mobile framework reads it from the plug-in's
 * metadata.
 */
public interface ICordovaPlugin
{
    /**
     * The platforms a Cordova plug-in can support.
     */
    enum Platform
    {
        /**
         * The code, not name(), is what is shown and written, so IOS is written as "iOS". Changing
         * a code changes the metadata text.
         */
        ANDROID("Android"), IOS("iOS"), WINDOWS("Windows"), UNKNOWN("Unknown"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        private final String code;

        private Platform(String code)
        {
            this.code = code;
        }

        /**
         * @return the name of the platform as shown to the user and written in the metadata
         */
        public String getCode()
        {
            return code;
        }
    }

    /**
     * @return the Cordova id of the plug-in
     */
    String getPluginId();

    String getName();

    String getVersion();

    String getDescription();

    /**
     * @return true if the plug-in supports the platform
     */
    boolean supportsPlatform(Platform platform);
}
