package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

/**
 * Tells how the OWSM policies attached to a connection affect its HTTP Basic authentication.
 */
public interface IHTTPBasicOWSMInterpreter
{
  /**
   * @return whether a policy that uses the HTTP Basic credentials or cookies is attached
   */
  IExpression<Boolean> hasApplicableOWSMPolicies();

  /**
   * @return whether the basic authentication header must be sent with the requests
   */
  IExpression<Boolean> getIncludeBasicAuthHeader();
}
