// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.service.credstore.CredentialStore
package oracle.security.jps.service.credstore;

/**
 * Credentials stored under a map name and a key.
 */
public interface CredentialStore
{
    Credential getCredential(String mapName, String key) throws CredStoreException;

    void setCredential(String mapName, String key, Credential credential) throws CredStoreException;

    void deleteCredential(String mapName, String key) throws CredStoreException;

    boolean containsCredential(String mapName, String key) throws CredStoreException;
}
