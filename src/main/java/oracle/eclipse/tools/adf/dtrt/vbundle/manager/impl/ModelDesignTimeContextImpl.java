/*
 * Supplies the ADF model design-time context on top of a DTRT manager: each service getter builds
 * its implementation on first call, passing in the manager, and caches it until dispose releases
 * it. The application is read straight from the manager, and replacing it is not supported. When
 * an action binding is created for an operation that has parameters, showObjectEditorIfNecessary
 * fills in the action's parameters and opens an edit wizard on the UI display, turning anything
 * but OK into a BindingCreationCancelledException. getAdapter hands out the manager itself to
 * callers asking for a type it matches.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.ApplicationService;
import oracle.adfdt.model.BeanStructureService;
import oracle.adfdt.model.ConfigurationService;
import oracle.adfdt.model.DataControlService;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.ModelDesignTimeContextSettings;
import oracle.adfdt.model.PageDefinitionService;
import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.binding.DefaultNameGenerator;
import oracle.adfdt.model.binding.NameGenerator;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.util.JSR227Util;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui.EditActionBindingWizard;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Implements the model design time context.
 * 
 * @see ModelDesignTimeContext
 */
final class ModelDesignTimeContextImpl implements ModelDesignTimeContext, IAdaptable
{

  /**
   * The manager for this model design time context
   */
  private DTRTManagerImpl            manager;

  /**
   * The page definition service.
   */
  private PageDefinitionServiceImpl  pageDefinitionService;

  /**
   * The bean structure service.
   */
  private BeanStructureServiceImpl   beanStructureService;

  /**
   * The application service.
   */
  private ApplicationServiceImpl     applicationService;

  /**
   * The configuration service
   */
  private ConfigurationServiceImpl   configurationService;

  /**
   * The data control service
   */
  private DataControlServiceImpl     dataControlService;

  /**
   * The name generator
   */
  private NameGenerator              nameGenerator;

  /**
   * The model design time context settings
   */
  private ModelDesignTimeContextSettings settings;

  /**
   * Builds a new model design time context.
   * 
   * @param manager the manager for this model design time context.
   */
  ModelDesignTimeContextImpl(DTRTManagerImpl manager)
  {
    super();

    // Every service built later receives this same manager reference, so the context and its
    // services all work against one manager.
    this.manager = manager;
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#dispose()
   */
  @Override
  public void dispose()
  {
    // The manager is cleared first, so a getter called after dispose builds a fresh service with a
    // null manager rather than reusing a disposed one.
    manager = null;

    // Each cached service is disposed and its field cleared, which lets the lazy getters rebuild
    // it if they are called again.
    if (beanStructureService != null)
    {
      beanStructureService.dispose();
      beanStructureService = null;
    }

    if (pageDefinitionService != null)
    {
      pageDefinitionService.dispose();
      pageDefinitionService = null;
    }

    if (applicationService != null)
    {
      applicationService.dispose();
      applicationService = null;
    }

    if (configurationService != null)
    {
      configurationService.dispose();
      configurationService = null;
    }

    if (dataControlService != null)
    {
      dataControlService.dispose();
      dataControlService = null;
    }

    nameGenerator = null;
    settings = null;
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#getBeanStructureService()
   */
  @Override
  public BeanStructureService getBeanStructureService()
  {
    // The assignment inside the conditional caches the new instance, so only the first call
    // constructs it and later calls return the same object.
    return beanStructureService == null ?
           (beanStructureService = new BeanStructureServiceImpl(manager)) : beanStructureService;
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#getApplication()
   */
  @Override
  public Application getApplication()
  {
    // Not cached: each call asks the manager, so the result follows whatever application the
    // manager currently holds.
    return manager.getApplication(true);
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#setApplication(oracle.adfdt.model.objects.Application)
   */
  @Override
  public void setApplication(Application application)
  {
    // getApplication always reads from the manager, so this context has no field of its own that a
    // setter could update.
    throw new UnsupportedOperationException();
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#getPageDefintionService()
   */
  @Override
  public PageDefinitionService getPageDefintionService()
  {
    return pageDefinitionService == null ? (pageDefinitionService = new PageDefinitionServiceImpl(manager))
                                        : pageDefinitionService;
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#getApplicationService()
   */
  @Override
  public ApplicationService getApplicationService()
  {
    return applicationService == null ? (applicationService = new ApplicationServiceImpl(manager)) : applicationService;
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#getConfigurationService()
   */
  @Override
  public ConfigurationService getConfigurationService()
  {
    return configurationService == null ? (configurationService = new ConfigurationServiceImpl(manager)) : configurationService;
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#getDataControlService()
   */
  @Override
  public DataControlService getDataControlService()
  {
    return dataControlService == null ? (dataControlService = new DataControlServiceImpl(manager)) : dataControlService;
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#getNameGenerator()
   */
  @Override
  public NameGenerator getNameGenerator()
  {
    // Unlike the services, the name generator takes no manager, so it does not depend on the
    // manager's state.
    return nameGenerator == null ? (nameGenerator = new DefaultNameGenerator()) : nameGenerator;
  }

  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#showObjectEditorIfNecessary(oracle.binding.meta.NamedDefinition,
   * oracle.adfdt.model.objects.BaseElementObject)
   */
  @Override
  public void showObjectEditorIfNecessary(NamedDefinition parentDefinition,
                                          BaseElementObject bindingObject) throws BindingCreationCancelledException
  {
    // Only CtrlAction or CtrlMethodAction bindings whose parent is an OperationDefinition can
    // reach the wizard; every other binding returns at once with no UI.
    if (isActionBinding(bindingObject) && parentDefinition instanceof OperationDefinition)
    {
      CtrlAction ctrlAction = (CtrlAction)bindingObject;

      OperationDefinition operationDefinition = (OperationDefinition)parentDefinition;
      // Operations with no parameters skip the wizard, as it edits only the operation's parameters; view link
      // operations always skip it.
      if (operationDefinition.getOperationParameters().isEmpty()
          || JSR227Util.isViewLinkOperation(operationDefinition))
      {
        return;
      }
      // Display.getCurrent is null when not on a UI thread, so the default display is used only
      // while the workbench is running.
      Display display = Display.getCurrent();

      if (display == null && PlatformUI.isWorkbenchRunning())
      {
        display = Display.getDefault();
      }

      // With no display at all the wizard is skipped and the method returns normally, so binding
      // creation goes on without a cancellation.
      if (display != null)
      {
        // A new action has no parameters yet: the wizard offers one for each parameter of the
        // operation, of its name and type.
        if (ctrlAction.getParameters().isEmpty())
        {
          // For example, an operation with parameters id of type java.lang.Integer and name of
          // type java.lang.String yields two entries, id and name, carrying those type strings and
          // a null value.
          List<JboNamedData> parameters = new ArrayList<JboNamedData>();
          for (Iterator<?> i = operationDefinition.getOperationParameters().iterator(); i.hasNext();)
          {
            ParameterDefinition parameter = (ParameterDefinition)i.next();
            parameters.add(new JboNamedData(parameter.getName(), parameter.getJavaTypeString(), null, false, 0));
          }
          ctrlAction.setParameters(parameters);
        }
        WizardDialog wizardDialog;
        EditActionBindingWizard wizard = new EditActionBindingWizard(ctrlAction,
                                                                     operationDefinition);
        // The bound file is passed only while the manager is still set and has a bound source;
        // otherwise the wizard opens without one.
        if (manager!= null && manager.getBoundSource() != null)
        {
          IFile file = manager.getBoundSource().getFile();
          wizard.setBoundedFile(file);
        }
        // getActiveShell may return null, in which case JFace opens the dialog as a top-level
        // window.
        wizardDialog = new WizardDialog(display.getActiveShell(), wizard);
        wizardDialog.create();
        // open blocks until the dialog closes and returns its code, Window.OK when the wizard
        // finished.
        int back = wizardDialog.open();
        // Cancelling or closing the dialog throws, so the caller abandons the binding; parameters
        // filled in above stay on ctrlAction.
        if (back != Window.OK)
        {
          throw new BindingCreationCancelledException("User cancelled");
        }
      }
    }
  }

  /**
   * States if the binding object is a action binding.
   * 
   * @param bindingObject the binding object.
   * @return true if the specified binding object is a action binding.
   */
  private boolean isActionBinding(BaseElementObject bindingObject)
  {
    return bindingObject instanceof CtrlAction || bindingObject instanceof CtrlMethodAction;
  }
  
  /*
   * (non-Javadoc)
   * @see oracle.adfdt.model.ModelDesignTimeContext#getSettings()
   */
  @Override
  public ModelDesignTimeContextSettings getSettings()
  {
    // Created on first request; after dispose a later call returns a new default settings object,
    // not the earlier one.
    return this.settings == null ? (this.settings = new ModelDesignTimeContextSettings()) : this.settings;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
   */
  @Override
  public Object getAdapter(Class adapter)
  {
    // isInstance is false for a null manager, so after dispose this returns null for every class;
    // before it, asking for Object.class always returns the manager.
    return adapter == null ? null : adapter.isInstance(manager) ? manager : null;
  }

}
