// Stand-in for the outside Oracle web services model library (no registry serves it): oracle.webservices.model.Service
package oracle.webservices.model;

public interface Service
{
}
