package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.adfdt.model.ConfigurationService;
import oracle.adfdt.model.objects.Configuration;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/**
 * Gives the ADF design time classes the data control configurations (dcx) managed by the manager.
 */
final class ConfigurationServiceImpl implements ConfigurationService
{
  private DTRTManagerImpl manager;

  public ConfigurationServiceImpl(DTRTManagerImpl manager)
  {
    this.manager = manager;
  }

  public void dispose()
  {
    this.manager = null;
  }

  /**
   * An empty full name selects the manager's local configuration.
   */
  public Configuration findConfiguration(String sFullName)
  {
    return DTRTUtil.isEmpty(sFullName) ? manager.getLocalConfiguration(false) : manager.getConfiguration(sFullName, false);
  }

  public Configuration createConfiguration(String sFullName)
  {
    return DTRTUtil.isEmpty(sFullName) ? manager.getLocalConfiguration(true) : manager.getConfiguration(sFullName, true);
  }
}
