/*
 * Supplies the endpoint URL and credentials shown in the HTTP authentication form, and names the
 * property keys used to report credential changes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security;

public interface IHttpAuthType
{
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    
    String getEndpointUrl
        ();
    
    String getUsername
        ();
    
    String getPassword
        ();
}
