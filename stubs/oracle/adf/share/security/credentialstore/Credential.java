// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.security.credentialstore.Credential
package oracle.adf.share.security.credentialstore;

public interface Credential
{
}
