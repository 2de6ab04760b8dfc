// Stand-in for the outside Oracle web services model library (no registry serves it): oracle.webservices.model.soap.SoapPort
package oracle.webservices.model.soap;

public interface SoapPort extends oracle.webservices.model.Port
{
}
