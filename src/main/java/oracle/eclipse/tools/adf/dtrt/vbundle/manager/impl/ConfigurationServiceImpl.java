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

  /**
   * Drops the manager reference; the service is not meant to be used afterwards.
   */
  public void dispose()
  {
    this.manager = null;
  }
}
