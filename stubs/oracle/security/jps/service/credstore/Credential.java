// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.service.credstore.Credential
package oracle.security.jps.service.credstore;

public interface Credential
{
    String getDescription();
}
