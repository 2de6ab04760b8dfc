/*
 * Adapts the manager to the ApplicationService interface by forwarding lookups and creation to
 * DTRTManagerImpl. dispose drops that reference, so any forwarding call made afterwards throws
 * NullPointerException.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.List;

import oracle.adfdt.model.ApplicationService;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

final class ApplicationServiceImpl implements ApplicationService
{
  private DTRTManagerImpl manager;

  public ApplicationServiceImpl(DTRTManagerImpl manager)
  {
    this.manager = manager;
  }

  public void dispose()
  {
    this.manager = null;
  }

  public Application findApplication(String sFullName)
  {
    return getApplication(sFullName, false);
  }

  public Application createApplication(String sFullName)
  {
    return getApplication(sFullName, true);
  }

  public List<Application> findAllApplications()
  {
    return manager.getApplications();
  }

  @Override
  public DataControl findClientDataControl(Application app, String dcName)
  {
    return manager.getDataControl(app, dcName);
  }

  @Override
  public DataControl configureBC4JClientDataControl(DataControl dc)
  {
    throw new UnsupportedOperationException();
  }

  private Application getApplication(String sFullName, boolean create)
  {
    // An empty full name routes to the manager overload that takes no name; any other name routes
    // to the named lookup. In both cases create decides whether a missing application is made.
    return DTRTUtil.isEmpty(sFullName) ? manager.getApplication(create) : manager.getApplication(sFullName, create);
  }
}
