package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * A wizard page built from the properties of an options model: a text for a string property, a
 * read-only combo when the model also offers the choices of that property (getXItems, getXs,
 * getXValues or getXTypes), a check box for a boolean and a spinner for an int. Every change is
 * written to the model at once and the model is validated again.
 */
class OptionsModelPage extends WizardPage
{
  private static final String[] CHOICE_SUFFIXES = { "Items", "s", "Values", "Types" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private final ComponentOptionsPageProvider provider;
  private final Object model;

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
    GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);
    if (model != null)
    {
      for (PropertyDescriptor property : getProperties())
      {
        createPropertyControl(composite, property);
      }
    }
    setControl(composite);
    validate();
  }

  private List<PropertyDescriptor> getProperties()
  {
    List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();
    try
    {
      BeanInfo info = Introspector.getBeanInfo(model.getClass(), Object.class);
      for (PropertyDescriptor property : info.getPropertyDescriptors())
      {
        Class<?> type = property.getPropertyType();
        if (property.getReadMethod() != null && property.getWriteMethod() != null &&
            (type == String.class || type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class))
        {
          properties.add(property);
        }
      }
    }
    catch (IntrospectionException e)
    {
      setErrorMessage(e.getMessage());
    }
    return properties;
  }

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
      setErrorMessage(e.getCause() != null ? e.getCause().toString() : e.toString());
      return;
    }
    validate();
  }

  private List<String> getChoices(PropertyDescriptor property)
  {
    String name = property.getName();
    String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (String suffix : CHOICE_SUFFIXES)
    {
      try
      {
        Object choices = get(model.getClass().getMethod("get" + capitalized + suffix)); //$NON-NLS-1$
        List<String> result = new ArrayList<String>();
        Collection<?> values = choices instanceof Object[] ? Arrays.asList((Object[])choices) : choices instanceof Collection ? (Collection<?>)choices : null;
        if (values != null)
        {
          for (Object value : values)
          {
            result.add(String.valueOf(value));
          }
          return result;
        }
      }
      catch (NoSuchMethodException e)
      {
        // Try the next naming of the choices.
      }
    }
    return null;
  }

  private void createPropertyControl(Composite composite, final PropertyDescriptor property)
  {
    Class<?> type = property.getPropertyType();
    Object value = get(property.getReadMethod());
    if (type == boolean.class || type == Boolean.class)
    {
      final Button check = new Button(composite, SWT.CHECK);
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
      spinner.setMaximum(Integer.MAX_VALUE);
      spinner.setSelection(value instanceof Integer ? (Integer)value : 0);
      spinner.addListener(SWT.Modify, e -> set(property, spinner.getSelection()));
      GridDataFactory.fillDefaults().grab(true, false).applyTo(spinner);
      return;
    }
    List<String> choices = getChoices(property);
    if (choices != null)
    {
      final Combo combo = new Combo(composite, SWT.READ_ONLY | SWT.DROP_DOWN);
      combo.setItems(choices.toArray(new String[choices.size()]));
      int index = choices.indexOf(value);
      if (index >= 0) combo.select(index);
      combo.addListener(SWT.Selection, e -> set(property, combo.getText()));
      GridDataFactory.fillDefaults().grab(true, false).applyTo(combo);
    }
    else
    {
      final Text text = new Text(composite, SWT.BORDER);
      text.setText(value != null ? value.toString() : ""); //$NON-NLS-1$
      text.addListener(SWT.Modify, e -> set(property, text.getText()));
      GridDataFactory.fillDefaults().grab(true, false).applyTo(text);
    }
  }

  private void validate()
  {
    IStatus status = provider.validate();
    if (status == null || status.isOK())
    {
      setErrorMessage(null);
      setMessage(null);
      setPageComplete(true);
    }
    else if (status.getSeverity() == IStatus.ERROR)
    {
      setErrorMessage(status.getMessage());
      setPageComplete(false);
    }
    else
    {
      setErrorMessage(null);
      setMessage(status.getMessage(), status.getSeverity() == IStatus.WARNING ? IMessageProvider.WARNING : IMessageProvider.INFORMATION);
      setPageComplete(true);
    }
  }
}
