// Stand-in for the outside Oracle web services model library (no registry serves it): oracle.webservices.model.Operation
package oracle.webservices.model;

import javax.xml.namespace.QName;

/**
 * An operation of a port.
 */
public interface Operation
{
  QName getName();
}
