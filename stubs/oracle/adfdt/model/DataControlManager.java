// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.DataControlManager
package oracle.adfdt.model;

public class DataControlManager
{
}
