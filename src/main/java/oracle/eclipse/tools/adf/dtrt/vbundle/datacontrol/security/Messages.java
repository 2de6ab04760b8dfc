/*
 * Holds localised strings for the HTTP authentication form; the static block has Eclipse NLS fill
 * each public static field from the resource bundle named after this class's fully qualified name,
 * matching bundle keys to field names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("javadoc")
class Messages extends NLS
{
    public static String HttpAuthenticationComposite_httpAuthLabel;
    public static String HttpAuthenticationComposite_httpAuthDescription;
    public static String HttpAuthenticationComposite_httpAuthEndpointURL;
    public static String HttpAuthenticationComposite_httpAuthUsername;
    public static String HttpAuthenticationComposite_httpAuthPassword;
    public static String HttpAuthenticationComposite_passwordNull;
    public static String HttpAuthenticationComposite_usernameNull;

    static
    {
        // initialize resource bundle
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }

}
