// Stand-in for the outside Oracle web services model library (no registry serves it): oracle.webservices.model.Service
package oracle.webservices.model;

import javax.xml.namespace.QName;

/**
 * A service of a WSDL document: its qualified name and its ports.
 */
public interface Service
{
  QName getName();

  Port[] getPorts();
}
