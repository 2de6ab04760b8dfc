// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.ApplicationService
package oracle.adfdt.model;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;

/**
 * Finds data controls on behalf of an application.
 */
public interface ApplicationService
{
  DataControl findClientDataControl(Application application, String dataControlName);

  DataControl configureBC4JClientDataControl(DataControl dataControl);
}
