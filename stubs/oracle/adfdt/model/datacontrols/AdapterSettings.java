// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.datacontrols.AdapterSettings
package oracle.adfdt.model.datacontrols;

public class AdapterSettings
{
}
