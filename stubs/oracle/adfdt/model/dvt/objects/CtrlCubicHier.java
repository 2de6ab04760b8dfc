// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.dvt.objects.CtrlCubicHier
package oracle.adfdt.model.dvt.objects;

public class CtrlCubicHier extends oracle.adfdt.model.objects.ControlBinding
{

  /**
   * @return the label of the source of the data: the iterator binding the binding uses, or its id
   */
  public String getDataSourceLabel()
  {
    String iterator = getIterBindingName();
    return iterator != null ? iterator : getId();
  }
}
