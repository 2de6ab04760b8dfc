package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;

/**
 * Builds the wizard pages of a component options dialog from the options model of a mapper. The
 * pages write every change into the model and show the mapper's validation of the model.
 */
public abstract class ComponentOptionsPageProvider
{
  private final DefaultOptionsMapper<?> mapper;
  private List<IWizardPage> pages;

  protected ComponentOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    this.mapper = mapper;
  }

  public DefaultOptionsMapper<?> getOptionsMapper()
  {
    return mapper;
  }

  /**
   * The pages are created once and handed out again on later calls.
   */
  public List<IWizardPage> getPages()
  {
    if (pages == null)
    {
      pages = new ArrayList<IWizardPage>();
      createPages(pages);
    }
    return pages;
  }

  /**
   * Adds one page showing the whole options model; providers whose model is split over several
   * parts override this.
   */
  protected void createPages(List<IWizardPage> pages)
  {
    pages.add(new OptionsModelPage(getClass().getSimpleName(), getPageTitle(), getPageDescription(), this, getModel()));
  }

  /**
   * A page for one part of the options model, validated with the whole model.
   */
  protected IWizardPage createModelPage(String title, Object model)
  {
    return new OptionsModelPage(title, title, getPageDescription(), this, model);
  }

  protected Object getModel()
  {
    return mapper.getModel();
  }

  protected String getPageTitle()
  {
    return NLS.bind(Messages.OptionsPage_title, mapper.getComponentName());
  }

  protected String getPageDescription()
  {
    return NLS.bind(Messages.OptionsPage_description, mapper.getComponentName());
  }

  /**
   * Validates the whole model through the mapper; null means valid.
   */
  public IStatus validate()
  {
    return mapper.validateModel();
  }
}
