/*
 * Loads stored credentials lazily. When the inherited user name or password is still null, the
 * getter loads the pair from CredentialsUtil, using the manager URI and connection name, and then
 * returns the inherited value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.common.util.Pair;

@SuppressWarnings("restriction")
class URLConnectionSecurity extends OWSMSecurity  {
    
    private URI managerURI;

    public URLConnectionSecurity(URI managerURI,
                                 String connectionName, 
                                 IURLConnection.SecurityType securityType,
                                 String realm) {
        super(connectionName, securityType, realm);
        this.managerURI = managerURI;
    }

    @Override
    public String getUserName() {
        if (super.getUserName() == null) {
            getCredentials();
        }
        return super.getUserName();
    }

    @Override
    public String getPassword() {
        if (super.getPassword() == null) {
            getCredentials();
        }
        return super.getPassword();
    }

    /**
     * A missing pair sets both values to "", so later calls skip the store. An exception is only
     * logged and leaves the values null, so the next getter call retries. A null manager URI loads
     * nothing.
     */
    private void getCredentials() {
        if (managerURI != null) {
            try {
                Pair<String, String> pair =
                    CredentialsUtil.getCredentials(managerURI, getConnectionName());
                if (pair != null) {
                    setUserName(pair.getFirst());
                    setPassword(pair.getSecond());
                } else {
                    setUserName("");
                    setPassword("");
                }
            } catch (Exception e) {
                DTRTvBundle.log(e);
            }
        }
    }
}
