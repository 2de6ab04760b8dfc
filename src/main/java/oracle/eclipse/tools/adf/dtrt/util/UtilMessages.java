package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.osgi.util.NLS;

/**
 * The localized strings of the shared helpers, filled by NLS from UtilMessages.properties.
 */
public class UtilMessages extends NLS
{
    static
    {
        // Each public static String below is filled from the key of the same name in the
        // properties file named after this class. A field without a key is not filled from the
        // file.
        NLS.initializeMessages(UtilMessages.class.getName(), UtilMessages.class);
    }

    public static String setCommandLabel;
    public static String idEmpty;
    public static String invalidId;
    public static String invalidURI;
    public static String uriNotAbsolute;
    public static String uriSchemeNotSupported;
    public static String invalidValue;
}
