// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.DataControlManager
package oracle.adfdt.model;

public class DataControlManager
{

  /**
   * The application's data control matching the given one (by id), added to the application when
   * it has none; the given data control when there is no application.
   */
  public static oracle.adfdt.model.objects.DataControl findOrCreateDataControlInApplication(
    oracle.adfdt.model.objects.Application application, oracle.adfdt.model.objects.DataControl dataControl)
  {
    if (application == null || dataControl == null)
    {
      return dataControl;
    }
    return application.findOrCreateDataControl(dataControl);
  }
}
