// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.CreateContext
package oracle.adfdt.model.binding;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;

/**
 * What a binding is created for: the page definition that receives it, the data control it binds
 * and the kind of binding, with the creation options.
 */
public class CreateContext
{
  private final ModelDesignTimeContext designTimeContext;
  private DataControl dataControl;
  private final PageDefinition pageDefinition;
  private final BindingInfo bindingInfo;
  private boolean disableBindingEditor;
  private String defaultChangeEventPolicy;
  private boolean reuseExistingBinding = true;

  public CreateContext(ModelDesignTimeContext designTimeContext, DataControl dataControl, PageDefinition pageDefinition)
  {
    this(designTimeContext, dataControl, pageDefinition, null);
  }

  public CreateContext(ModelDesignTimeContext designTimeContext, DataControl dataControl, PageDefinition pageDefinition,
                       BindingInfo bindingInfo)
  {
    this.designTimeContext = designTimeContext;
    this.dataControl = dataControl;
    this.pageDefinition = pageDefinition;
    this.bindingInfo = bindingInfo;
  }

  public ModelDesignTimeContext getDesignTimeContext()
  {
    return designTimeContext;
  }

  /**
   * Same as {@link #getDesignTimeContext()}, named like the accessor of the model objects.
   */
  public ModelDesignTimeContext getDesigntimeContext()
  {
    return designTimeContext;
  }

  /**
   * @return the application of the design time context, or null
   */
  public Application getApplication()
  {
    return designTimeContext != null ? designTimeContext.getApplication() : null;
  }

  public DataControl getDataControl()
  {
    return dataControl;
  }

  public void setDataControl(DataControl dataControl)
  {
    this.dataControl = dataControl;
  }

  public PageDefinition getPageDefinition()
  {
    return pageDefinition;
  }

  public BindingInfo getBindingInfo()
  {
    return bindingInfo;
  }

  public boolean isDisableBindingEditor()
  {
    return disableBindingEditor;
  }

  public void setDisableBindingEditor(boolean disableBindingEditor)
  {
    this.disableBindingEditor = disableBindingEditor;
  }

  public String getDefaultChangeEventPolicy()
  {
    return defaultChangeEventPolicy;
  }

  public void setDefaultChangeEventPolicy(String policy)
  {
    this.defaultChangeEventPolicy = policy;
  }

  public boolean isReuseExistingBinding()
  {
    return reuseExistingBinding;
  }

  public void setReuseExistingBinding(boolean reuse)
  {
    this.reuseExistingBinding = reuse;
  }
}
