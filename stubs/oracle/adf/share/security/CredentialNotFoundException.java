// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.security.CredentialNotFoundException
package oracle.adf.share.security;

public class CredentialNotFoundException extends Exception
{
}
