// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.providers.ProxyContext
package oracle.adfdt.model.providers;

import oracle.adfdt.model.ApplicationService;
import oracle.adfdt.model.BeanStructureService;
import oracle.adfdt.model.ConfigurationService;
import oracle.adfdt.model.DataControlService;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.ModelDesignTimeContextSettings;
import oracle.adfdt.model.PageDefinitionService;
import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.binding.NameGenerator;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.binding.meta.NamedDefinition;

/**
 * A model design time context that hands every call on to another context, which can be
 * replaced.
 */
public class ProxyContext implements ModelDesignTimeContext
{
  private ModelDesignTimeContext _context;

  public ProxyContext(ModelDesignTimeContext context)
  {
    _context = context;
  }

  public ModelDesignTimeContext getContext()
  {
    return _context;
  }

  public void setContext(ModelDesignTimeContext context)
  {
    _context = context;
  }

  public void dispose()
  {
    _context.dispose();
  }

  public Application getApplication()
  {
    return _context.getApplication();
  }

  public void setApplication(Application application)
  {
    _context.setApplication(application);
  }

  public BeanStructureService getBeanStructureService()
  {
    return _context.getBeanStructureService();
  }

  public PageDefinitionService getPageDefintionService()
  {
    return _context.getPageDefintionService();
  }

  public ApplicationService getApplicationService()
  {
    return _context.getApplicationService();
  }

  public ConfigurationService getConfigurationService()
  {
    return _context.getConfigurationService();
  }

  public DataControlService getDataControlService()
  {
    return _context.getDataControlService();
  }

  public NameGenerator getNameGenerator()
  {
    return _context.getNameGenerator();
  }

  public void showObjectEditorIfNecessary(NamedDefinition parentDefinition, BaseElementObject bindingObject)
    throws BindingCreationCancelledException
  {
    _context.showObjectEditorIfNecessary(parentDefinition, bindingObject);
  }

  public ModelDesignTimeContextSettings getSettings()
  {
    return _context.getSettings();
  }
}
