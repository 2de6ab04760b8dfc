// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.datacontrols.AdapterLazyStructure
package oracle.adfdt.model.datacontrols;

public class AdapterLazyStructure
{
}
