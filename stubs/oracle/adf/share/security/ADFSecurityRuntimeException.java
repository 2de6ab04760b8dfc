// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.security.ADFSecurityRuntimeException
package oracle.adf.share.security;

public class ADFSecurityRuntimeException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public ADFSecurityRuntimeException(Throwable cause)
  {
    super(cause);
  }
}
