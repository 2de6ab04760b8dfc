// Stand-in for the outside Oracle web services model library (no registry serves it): oracle.webservices.model.Port
package oracle.webservices.model;

import javax.xml.namespace.QName;

/**
 * A port of a service: its qualified name, its operations and its binding extensions (such as the
 * SOAP address).
 */
public interface Port
{
  QName getName();

  Operation[] getOperations();

  /**
   * @param extensionType the type of extension, such as SoapPort.EXTENSION_TYPE
   * @return the extension of that type, or null
   */
  Object getExtension(Object extensionType);
}
