package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;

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
    // OptionsModelPage.set refreshes the pages of this list, so handing out the same list keeps
    // those refreshed the same as those in the wizard.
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
    // The simple class name is the page name.
    pages.add(new OptionsModelPage(getClass().getSimpleName(), getPageTitle(), getPageDescription(), this, getModel()));
  }

  /**
   * A page for one part of the options model, validated with the whole model.
   */
  protected IWizardPage createModelPage(String title, Object model)
  {
    // The title is also the page name, so two model pages with the same title share a name.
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
   * The values a property of a model is chosen from: what the model offers under getAllX, getXItems,
   * getXs, getXValues or getXTypes; null when the property is typed in.
   */
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    String name = property.getName();
    // A property "layout" is looked up as getAllLayout, getLayoutItems, getLayouts,
    // getLayoutValues and getLayoutTypes, in that order.
    String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (String getter : new String[] { "getAll" + capitalized, "get" + capitalized + "Items", "get" + capitalized + "s", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      "get" + capitalized + "Values", "get" + capitalized + "Types" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    {
      try
      {
        Method method = model.getClass().getMethod(getter);
        // Lets a public method of a non-public class be invoked.
        method.setAccessible(true);
        Object choices = method.invoke(model);
        // A result that is neither an array nor a collection, null included, moves on to the next
        // name.
        if (choices instanceof Object[]) return Arrays.asList((Object[])choices);
        if (choices instanceof Collection) return new ArrayList<Object>((Collection<?>)choices);
      }
      catch (NoSuchMethodException e)
      {
        // Try the next naming of the choices.
      }
      catch (Exception e)
      {
        // Any other failure, such as the getter throwing, ends the search: the property is then
        // typed in.
        return null;
      }
    }
    return null;
  }

  /**
   * Whether the page offers a property of a model; a provider hides those its user does not set.
   */
  public boolean isOffered(Object model, PropertyDescriptor property)
  {
    return true;
  }

  /**
   * The text of a choice on the page: a data control object shows its path, a layout its variation and quick layout.
   */
  public String getLabel(Object choice)
  {
    if (choice instanceof IObject)
    {
      // Parents are labelled the same way, so an object "name" under "Dept" shows "Dept.name".
      IStructuredTypeObject<?> parent = choice instanceof IStructuredTypeObject ? ((IStructuredTypeObject<?>)choice).getParent() : null;
      return (parent != null ? getLabel(parent) + '.' : "") + ((IObject)choice).getId(); //$NON-NLS-1$
    }
    if (choice instanceof IPresentationLayout)
    {
      String quickLayout = ((IPresentationLayout)choice).getQuickLayout();
      // A variation "list" with quick layout "simple" shows "list/simple"; a null or empty quick
      // layout shows the variation alone.
      return ((IPresentationLayout)choice).getVariationType() + (quickLayout == null || quickLayout.isEmpty() ? "" : '/' + quickLayout); //$NON-NLS-1$
    }
    // Anything else shows String.valueOf, so null shows "null".
    return String.valueOf(choice);
  }

  /**
   * Validates the whole model through the mapper; null means valid.
   */
  public IStatus validate()
  {
    return mapper.validateModel();
  }
}
