// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.datacontrols.JUDTAdapterDataControlDTHelperInterface
package oracle.adfdt.model.datacontrols;

public interface JUDTAdapterDataControlDTHelperInterface
{
}
