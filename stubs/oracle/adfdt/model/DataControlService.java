// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.DataControlService
package oracle.adfdt.model;

/**
 * A service of the model design time context.
 */
public interface DataControlService
{
  /**
   * @return the data control of the given id, or null
   */
  oracle.adfdt.model.objects.DataControl findDataControl(String name);
}
