/*
 * Builds the options wizard pages of a list view. After the superclass pages it adds one page that
 * edits a Texts object wrapping the mapper's list view options model. On that page every property
 * offers the attribute definition names as choices, and a property is shown only when its getter
 * returns non-null, so the page shows just the slots the current list format has. Texts reads and
 * writes each slot through the model's primitive collection, using the item whose component equals
 * the slot's message text.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import java.beans.PropertyDescriptor;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview.AMXPrimitiveDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.AMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Options pages of a list view, built from its mapper's options model: the list format is chosen
 * from the model's presentation layouts, then each text and the image of that format from the
 * attributes of the list.
 */
public class AMXListViewPageProvider extends ComponentOptionsPageProvider
{
  public AMXListViewPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }

  @Override
  protected void createPages(List<IWizardPage> pages)
  {
    super.createPages(pages);
    // The Texts wrapper holds the same model the superclass pages edit, so choosing an attribute
    // here changes the model's primitive collection directly.
    pages.add(createModelPage(Messages.LISTVIEW_EDITOR_LIST_ITEM_CONTENT, new Texts((AMXListViewOptionsModel)getModel())));
  }

  @Override
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    if (model instanceof Texts)
    {
      // All text and image properties share one choice list, the model's attribute definition
      // names, whichever property is asked.
      return ((AMXListViewOptionsModel)getModel()).getAttributeDefinitionNames();
    }
    return super.getChoices(model, property);
  }

  /**
   * The page of the texts offers those of the list format chosen.
   */
  @Override
  public boolean isOffered(Object model, PropertyDescriptor property)
  {
    try
    {
      // Models other than Texts are always offered. For Texts the getter is called reflectively:
      // if the collection has items only for main and subordinate text, getMainText returns a
      // display name and is offered, while getText finds no item, returns null and is hidden. A
      // reflective failure hides the property too.
      return !(model instanceof Texts) || property.getReadMethod().invoke(model) != null;
    }
    catch (ReflectiveOperationException e)
    {
      return false;
    }
  }

  /**
   * The texts and image of the list format as their page edits them: each the name of the attribute
   * it shows, null for one the format does not have.
   */
  public static class Texts
  {
    private final AMXListViewOptionsModel model;

    Texts(AMXListViewOptionsModel model)
    {
      this.model = model;
    }

    /**
     * Linear search for the first item whose component equals the given label, or null when none
     * matches; the labels are the localized Messages texts, so a match depends on the components
     * carrying those same strings.
     */
    private AMXPrimitiveDefinition item(String component)
    {
      for (IAMXPrimitiveDefinition item : model.getAMXPrimitiveCollection().getItems())
      {
        if (component.equals(((AMXPrimitiveDefinition)item).getComponent()))
          return (AMXPrimitiveDefinition)item;
      }
      return null;
    }

    private String get(String component)
    {
      AMXPrimitiveDefinition item = item(component);
      // A missing item yields null, which isOffered reads as a slot the format lacks; otherwise
      // the collection supplies the display name of the item's value object.
      return item != null ? model.getAMXPrimitiveCollection().getDefinitionDisplayName(item.getValueObject()) : null;
    }

    private void set(String component, String attribute)
    {
      // The chosen attribute name becomes the item's new value object through the collection.
      model.getAMXPrimitiveCollection().setNewValueObject(item(component), attribute);
    }

    public String getText()
    {
      return get(Messages.LISTVIEW_EDITOR_TEXT);
    }

    public void setText(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_TEXT, attribute);
    }

    public String getMainText()
    {
      return get(Messages.LISTVIEW_EDITOR_MAIN_TEXT);
    }

    public void setMainText(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_MAIN_TEXT, attribute);
    }

    public String getSubordinateText()
    {
      return get(Messages.LISTVIEW_EDITOR_SUBORDINATE_TEXT);
    }

    public void setSubordinateText(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_SUBORDINATE_TEXT, attribute);
    }

    public String getStartText()
    {
      return get(Messages.LISTVIEW_EDITOR_START_TEXT);
    }

    public void setStartText(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_START_TEXT, attribute);
    }

    public String getEndText()
    {
      return get(Messages.LISTVIEW_EDITOR_END_TEXT);
    }

    public void setEndText(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_END_TEXT, attribute);
    }

    public String getUpperStartText()
    {
      return get(Messages.LISTVIEW_EDITOR_UPPER_START_TEXT);
    }

    public void setUpperStartText(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_UPPER_START_TEXT, attribute);
    }

    public String getUpperEndText()
    {
      return get(Messages.LISTVIEW_EDITOR_UPPER_END_TEXT);
    }

    public void setUpperEndText(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_UPPER_END_TEXT, attribute);
    }

    public String getLowerStartText()
    {
      return get(Messages.LISTVIEW_EDITOR_LOWER_START_TEXT);
    }

    public void setLowerStartText(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_LOWER_START_TEXT, attribute);
    }

    public String getLowerEndText()
    {
      return get(Messages.LISTVIEW_EDITOR_LOWER_END_TEXT);
    }

    public void setLowerEndText(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_LOWER_END_TEXT, attribute);
    }

    public String getImage()
    {
      return get(Messages.LISTVIEW_EDITOR_IMAGE);
    }

    public void setImage(String attribute)
    {
      set(Messages.LISTVIEW_EDITOR_IMAGE, attribute);
    }
  }
}
