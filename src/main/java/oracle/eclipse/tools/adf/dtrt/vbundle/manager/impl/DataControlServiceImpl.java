package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.List;

import oracle.adfdt.model.DataControlService;
import oracle.adfdt.model.objects.DataControl;

/**
 * Gives the ADF design time classes the data controls managed by the manager.
 */
final class DataControlServiceImpl implements DataControlService
{
  private DTRTManagerImpl manager;

  public DataControlServiceImpl(DTRTManagerImpl manager)
  {
    this.manager = manager;
  }

  public void dispose()
  {
    // Dropping the manager ends this service; any later findDataControl call throws a
    // NullPointerException.
    this.manager = null;
  }

  public DataControl findDataControl(String sName)
  {
    // Looks the name up on the manager each time, so the result follows the manager's current data
    // controls.
    return manager.getDataControl(sName);
  }
}
