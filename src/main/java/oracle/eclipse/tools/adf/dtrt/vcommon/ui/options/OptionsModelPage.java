package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * A wizard page built from the properties of an options model: a read-only combo when the provider
 * offers the choices of a property (a multi-selection list when the property is a list), a text
 * for another string property, a check box for a boolean and a spinner for an int. Every change is
 * written to the model at once, the pages of the provider read the model again and the model is
 * validated again.
 */
class OptionsModelPage extends WizardPage
{
  private final ComponentOptionsPageProvider provider;
  private final Object model;
  /**
   * One per choice control; refresh runs them to read the choices and the selection again.
   */
  private final List<Runnable> choiceUpdaters = new ArrayList<Runnable>();
  /** The names of the properties whose controls the page shows. */
  private final List<String> shown = new ArrayList<String>();

  OptionsModelPage(String pageName, String title, String description, ComponentOptionsPageProvider provider, Object model)
  {
    super(pageName, title, null);
    setDescription(description);
    this.provider = provider;
    this.model = model;
  }

  @Override
  public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    // Two columns: a label and its control; a check box spans both.
    GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);
    setControl(composite);
    createPropertyControls();
    // After the controls exist, so the first messages and the completion reflect the model as
    // shown.
    validate();
  }

  /**
   * The controls of the properties the provider offers now, in place of those shown before.
   */
  private void createPropertyControls()
  {
    Composite composite = (Composite)getControl();
    // Rebuilding starts from an empty composite; the updaters and names of the old controls go
    // with them.
    for (Control child : composite.getChildren())
    {
      child.dispose();
    }
    choiceUpdaters.clear();
    shown.clear();
    // A null model gives an empty page.
    if (model != null)
    {
      for (PropertyDescriptor property : getProperties())
      {
        shown.add(property.getName());
        createPropertyControl(composite, property);
      }
    }
    composite.layout(true);
  }

  /**
   * Reads the model again after a change on any page of the provider: the choices, or all the
   * controls when the provider offers other properties now.
   */
  private void refresh()
  {
    // Runs on every page of the provider, including pages whose control is not yet created or
    // already disposed.
    if (getControl() == null || getControl().isDisposed())
      return;
    List<String> offered = new ArrayList<String>();
    if (model != null)
    {
      for (PropertyDescriptor property : getProperties())
      {
        offered.add(property.getName());
      }
    }
    // Order counts: the same names in another order also rebuild the controls.
    if (!offered.equals(shown))
    {
      createPropertyControls();
      return;
    }
    // Only choice controls are read again; texts, check boxes and spinners keep what they show.
    for (Runnable updater : choiceUpdaters)
    {
      updater.run();
    }
  }

  private List<PropertyDescriptor> getProperties()
  {
    List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();
    try
    {
      // Stopping at Object leaves out the "class" property of getClass.
      BeanInfo info = Introspector.getBeanInfo(model.getClass(), Object.class);
      for (PropertyDescriptor property : info.getPropertyDescriptors())
      {
        Class<?> type = property.getPropertyType();
        // Only read-write properties the provider offers, of a type the page edits; any other type
        // is shown only when the provider gives it choices.
        if (property.getReadMethod() != null && property.getWriteMethod() != null && provider.isOffered(model, property) &&
            (type == String.class || type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class ||
             provider.getChoices(model, property) != null))
        {
          properties.add(property);
        }
      }
    }
    catch (IntrospectionException e)
    {
      // On failure the page shows the error and an empty list of properties.
      setErrorMessage(e.getMessage());
    }
    return properties;
  }

  /**
   * "mainText" gives "Main Text:", "groupBy_value" gives "Group By value:", and "showURL" gives
   * "Show URL:", since a run of capitals gets one space.
   */
  private static String toLabel(String propertyName)
  {
    StringBuilder label = new StringBuilder();
    for (char c : propertyName.toCharArray())
    {
      if (label.length() == 0)
      {
        label.append(Character.toUpperCase(c));
      }
      else
      {
        if (Character.isUpperCase(c) && !Character.isUpperCase(label.charAt(label.length() - 1))) label.append(' ');
        label.append(c == '_' ? ' ' : c);
      }
    }
    return label.append(':').toString();
  }

  private Object get(Method method)
  {
    try
    {
      method.setAccessible(true);
      return method.invoke(model);
    }
    catch (Exception e)
    {
      // A value that cannot be read is treated as null, so its control starts empty or unselected.
      return null;
    }
  }

  private void set(PropertyDescriptor property, Object value)
  {
    try
    {
      Method method = property.getWriteMethod();
      method.setAccessible(true);
      method.invoke(model, value);
    }
    catch (Exception e)
    {
      // The cause of an invocation failure is the setter's own exception; after a failure the
      // pages are not refreshed and the model is not validated again.
      setErrorMessage(e.getCause() != null ? e.getCause().toString() : e.toString());
      return;
    }
    // Pages may edit parts of the same model, so every page of the provider, this one included,
    // reads it again.
    for (IWizardPage page : provider.getPages())
    {
      if (page instanceof OptionsModelPage)
        ((OptionsModelPage)page).refresh();
    }
    // After the refresh, so the messages and completion match the rebuilt pages.
    validate();
  }

  private void createPropertyControl(Composite composite, final PropertyDescriptor property)
  {
    Class<?> type = property.getPropertyType();
    Object value = get(property.getReadMethod());
    if (type == boolean.class || type == Boolean.class)
    {
      final Button check = new Button(composite, SWT.CHECK);
      // The check box carries its own text, without the colon, and spans both columns as it has no
      // label.
      check.setText(toLabel(property.getName()).replace(":", "")); //$NON-NLS-1$ //$NON-NLS-2$
      check.setSelection(Boolean.TRUE.equals(value));
      check.addListener(SWT.Selection, e -> set(property, check.getSelection()));
      GridDataFactory.fillDefaults().span(2, 1).applyTo(check);
      return;
    }
    new Label(composite, SWT.NONE).setText(toLabel(property.getName()));
    if (type == int.class || type == Integer.class)
    {
      final Spinner spinner = new Spinner(composite, SWT.BORDER);
      // SWT's default maximum is 100; the minimum stays 0, so negative values cannot be entered.
      spinner.setMaximum(Integer.MAX_VALUE);
      // A null or unreadable value shows 0, and is written only when the spinner changes.
      spinner.setSelection(value instanceof Integer ? (Integer)value : 0);
      spinner.addListener(SWT.Modify, e -> set(property, spinner.getSelection()));
      GridDataFactory.fillDefaults().grab(true, false).applyTo(spinner);
      return;
    }
    if (provider.getChoices(model, property) != null)
    {
      createChoiceControl(composite, property);
    }
    else
    {
      final Text text = new Text(composite, SWT.BORDER);
      text.setText(value != null ? value.toString() : ""); //$NON-NLS-1$
      // An empty text writes null, not "".
      text.addListener(SWT.Modify, e -> set(property, text.getText().isEmpty() ? null : text.getText()));
      GridDataFactory.fillDefaults().grab(true, false).applyTo(text);
    }
  }

  /**
   * A combo, or for a list property a multi-selection list, of the labels of the property's
   * choices; the choices and the selection are read again after every change of the model.
   */
  private void createChoiceControl(Composite composite, final PropertyDescriptor property)
  {
    // A List property is written as a new list of the chosen objects.
    final boolean multi = List.class.isAssignableFrom(property.getPropertyType());
    final org.eclipse.swt.widgets.List list = multi ? new org.eclipse.swt.widgets.List(composite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL) : null;
    final Combo combo = multi ? null : new Combo(composite, SWT.READ_ONLY | SWT.DROP_DOWN);
    final List<Object> choices = new ArrayList<Object>();
    Runnable updater = () ->
    {
      choices.clear();
      // Choices are asked for again on every run, so the labels follow the model.
      choices.addAll(provider.getChoices(model, property));
      String[] labels = new String[choices.size()];
      for (int i = 0; i < labels.length; i++)
      {
        labels[i] = provider.getLabel(choices.get(i));
      }
      Object value = get(property.getReadMethod());
      if (multi)
      {
        list.setItems(labels);
        // A value that is not a collection selects nothing; SWT ignores the index -1 of a value
        // not among the choices.
        for (Object each : value instanceof Collection ? (Collection<?>)value : new ArrayList<Object>())
        {
          list.select(choices.indexOf(each));
        }
      }
      else
      {
        combo.setItems(labels);
        int index = choices.indexOf(value);
        // setItems clears the selection, so a value not among the choices leaves the combo
        // unselected.
        if (index >= 0) combo.select(index);
      }
    };
    // Run once to fill the control, then kept for refresh.
    updater.run();
    choiceUpdaters.add(updater);
    if (multi)
    {
      list.addListener(SWT.Selection, e ->
      {
        List<Object> selected = new ArrayList<Object>();
        for (int index : list.getSelectionIndices())
        {
          // choices is the list the labels were built from, so list indices match it.
          selected.add(choices.get(index));
        }
        set(property, selected);
      });
      GridDataFactory.fillDefaults().grab(true, false).hint(SWT.DEFAULT, 80).applyTo(list);
    }
    else
    {
      combo.addListener(SWT.Selection, e -> set(property, choices.get(combo.getSelectionIndex())));
      GridDataFactory.fillDefaults().grab(true, false).applyTo(combo);
    }
  }

  /**
   * The pages of a provider share its model, so a page is complete while the whole model is valid.
   */
  @Override
  public boolean isPageComplete()
  {
    IStatus status = provider.validate();
    // Warnings and information leave the page complete; only an error blocks it.
    return status == null || status.getSeverity() != IStatus.ERROR;
  }

  @Override
  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    if (visible)
    {
      // Other pages may have changed the shared model while this one was hidden.
      validate();
    }
  }

  private void validate()
  {
    IStatus status = provider.validate();
    if (status == null || status.isOK())
    {
      setErrorMessage(null);
      setMessage(null);
    }
    else if (status.getSeverity() == IStatus.ERROR)
    {
      setErrorMessage(status.getMessage());
    }
    else
    {
      setErrorMessage(null);
      // Any severity other than warning, such as INFO or CANCEL, is shown as information.
      setMessage(status.getMessage(), status.getSeverity() == IStatus.WARNING ? IMessageProvider.WARNING : IMessageProvider.INFORMATION);
    }
    // the wizard reads the completion of every page again
    setPageComplete(isPageComplete());
  }
}
