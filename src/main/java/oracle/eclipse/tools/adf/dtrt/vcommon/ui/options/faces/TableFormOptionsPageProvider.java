package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXFormOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IComponentModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IFieldOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IValueBindingModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Options pages of a form or iterator, built from its mapper's options model: whether a form is
 * read-only, then a page for each field, which the user keeps or leaves out, labels, and shows with a
 * component chosen from those available for its attribute.
 */
public class TableFormOptionsPageProvider extends ComponentOptionsPageProvider
{
  public TableFormOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }

  @Override
  protected void createPages(List<IWizardPage> pages)
  {
    // an iterator's model has no read-only flag, so only a form gets the form's page
    if (getOptionsMapper().getModel() instanceof IAMXFormOptionsModelElement)
      super.createPages(pages);
    // Both a form's and an iterator's model must be an IFieldOptionsModelElement.
    IFieldOptionsModelElement model = (IFieldOptionsModelElement)getOptionsMapper().getModel();
    // There is one page per field present now, titled with its value binding text. Each page's
    // Field keeps its element even after it is left out.
    for (IValueBindingModelElement field : new ArrayList<IValueBindingModelElement>(model.getFields()))
    {
      pages.add(createModelPage(field.getValueBinding().content(), new Field(model, field)));
    }
  }

  @Override
  protected Object getModel()
  {
    // The cast holds only for a form's model. createPages reaches the base pages only in that
    // case.
    return new Form((IAMXFormOptionsModelElement)getOptionsMapper().getModel());
  }

  @Override
  public String getLabel(Object choice)
  {
    // A component is labelled with its name's content, and every other choice gets the base label.
    return choice instanceof IComponentModelElement ? ((IComponentModelElement)choice).getName().content() : super.getLabel(choice);
  }

  /**
   * The form as its page edits it.
   */
  public static class Form
  {
    private final IAMXFormOptionsModelElement form;

    Form(IAMXFormOptionsModelElement form)
    {
      this.form = form;
    }

    public boolean isReadOnly()
    {
      // An unset (null) flag reads as false.
      return Boolean.TRUE.equals(form.isReadOnly().content());
    }

    /**
     * A read-only form shows each field with the default component of its attribute, the first
     * that reads it; an editable one with the first of its components.
     */
    public void setReadOnly(boolean readOnly)
    {
      // The flag is set first. Then each field with a matching named definition that has
      // components gets its component reset, and fields without one keep theirs. If several
      // definitions match, the last one wins.
      form.setReadOnly(readOnly);
      for (IValueBindingModelElement field : form.getFields())
      {
        for (INamedDefinitionModelElement namedDef : form.getNamedDefs())
        {
          if (field.getValueBinding().content().equals(namedDef.getFullName().content()) && !namedDef.getAvailableComponents().isEmpty())
            field.setComponentToUse(readOnly ? namedDef.getDefaultComponentId().content() : namedDef.getAvailableComponents().get(0).getId().content());
        }
      }
    }
  }

  /**
   * One field of the form as its page edits it; a field left out and kept again goes to the end.
   */
  public static class Field
  {
    private final IFieldOptionsModelElement form;
    private IValueBindingModelElement field;
    /**
     * These are collected once at construction, in named definition order. A field with no
     * matching definition has an empty list.
     */
    private final List<IComponentModelElement> components = new ArrayList<IComponentModelElement>();

    Field(IFieldOptionsModelElement form, IValueBindingModelElement field)
    {
      this.form = form;
      this.field = field;
      // The form must also be an INamedDefinitionOptionsModelElement, or the cast throws
      // ClassCastException.
      for (INamedDefinitionModelElement namedDef : ((INamedDefinitionOptionsModelElement)form).getNamedDefs())
      {
        if (field.getValueBinding().content().equals(namedDef.getFullName().content()))
          components.addAll(namedDef.getAvailableComponents());
      }
    }

    public boolean isIncluded()
    {
      // A field counts as included only while this exact element is in the form's list.
      return form.getFields().contains(field);
    }

    public void setIncluded(boolean included)
    {
      if (!included)
      {
        // The removed element is still held here, so its binding, label and component can be
        // copied back if it is kept again.
        form.getFields().remove(field);
      }
      else if (!isIncluded())
      {
        // Keeping a field again inserts a new element with the old values and switches to it, so
        // later edits reach the list. Calling this while the field is included does nothing.
        IValueBindingModelElement kept = form.getFields().insert();
        kept.setValueBinding(field.getValueBinding().content());
        kept.setDisplayLabel(field.getDisplayLabel().content());
        kept.setComponentToUse(field.getComponentToUse().content());
        field = kept;
      }
    }

    public String getDisplayLabel()
    {
      return field.getDisplayLabel().content();
    }

    /**
     * After a removal, edits go to the held element, which stays outside the form until it is
     * included again.
     */
    public void setDisplayLabel(String label)
    {
      field.setDisplayLabel(label);
    }

    public IComponentModelElement getComponent()
    {
      for (IComponentModelElement component : components)
      {
        // The component is matched by id. This returns null when the chosen id is not among the
        // field's components.
        if (component.getId().content().equals(field.getComponentToUse().content()))
          return component;
      }
      return null;
    }

    public void setComponent(IComponentModelElement component)
    {
      // The component must not be null.
      field.setComponentToUse(component.getId().content());
    }

    public List<IComponentModelElement> getComponents()
    {
      // The list itself is returned, so a caller's changes alter this field's choices.
      return components;
    }
  }
}
