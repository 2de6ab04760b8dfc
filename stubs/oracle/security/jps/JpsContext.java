// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.JpsContext
package oracle.security.jps;

import java.io.File;

import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.FileCredentialStore;

/**
 * The services of a JPS configuration; only the credential store is served.
 */
public class JpsContext
{
    private final File credentialStoreLocation;

    public JpsContext(File credentialStoreLocation)
    {
        this.credentialStoreLocation = credentialStoreLocation;
    }

    /**
     * @return the service of given type, or null if the context does not serve it
     */
    public <T> T getServiceInstance(Class<T> type)
    {
        if (type == CredentialStore.class)
        {
            File file = credentialStoreLocation.isDirectory()
                ? new File(credentialStoreLocation, "cwallet.sso") : credentialStoreLocation;
            return type.cast(new FileCredentialStore(file));
        }
        return null;
    }
}
