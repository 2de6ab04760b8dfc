// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.security.providers.jps.CSFCredentialStore
package oracle.adf.share.security.providers.jps;

public class CSFCredentialStore
{
}
