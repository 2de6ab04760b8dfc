// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.ModelDesignTimeContext
package oracle.adfdt.model;

import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.binding.NameGenerator;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.binding.meta.NamedDefinition;

/**
 * The environment the design-time model objects run in: the application and the services that
 * find and create the model files.
 */
public interface ModelDesignTimeContext
{
  void dispose();

  Application getApplication();

  void setApplication(Application application);

  BeanStructureService getBeanStructureService();

  PageDefinitionService getPageDefintionService();

  ApplicationService getApplicationService();

  ConfigurationService getConfigurationService();

  DataControlService getDataControlService();

  NameGenerator getNameGenerator();

  void showObjectEditorIfNecessary(NamedDefinition parentDefinition, BaseElementObject bindingObject)
    throws BindingCreationCancelledException;

  ModelDesignTimeContextSettings getSettings();
}
