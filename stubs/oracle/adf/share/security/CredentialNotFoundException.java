// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.security.CredentialNotFoundException
package oracle.adf.share.security;

public class CredentialNotFoundException extends Exception
{
  private static final long serialVersionUID = 1L;

  public CredentialNotFoundException(String message)
  {
    super(message);
  }
}
