// Stand-in for the outside Oracle web services model library (no registry serves it): oracle.webservices.model.Port
package oracle.webservices.model;

public interface Port
{
}
