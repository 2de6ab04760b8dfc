// Stand-in for the outside Oracle web services model library (no registry serves it): oracle.webservices.model.soap.SoapPort
package oracle.webservices.model.soap;

/**
 * The SOAP extension of a port: its address and the credentials used to call it.
 */
public interface SoapPort
{
  /** The type to ask a port for its SOAP extension with. */
  Object EXTENSION_TYPE = SoapPort.class;

  String getAddress();

  String getUsername();

  void setUsername(String username);

  char[] getPasswordAsCharArray();

  void setPassword(String password);
}
