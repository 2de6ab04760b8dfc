// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.service.credstore.CredentialStore
package oracle.security.jps.service.credstore;

public interface CredentialStore
{
}
