/*
 * Shows a value as read-only form text, optionally with tool buttons from dialog strategies.
 * doCreateControl builds the widgets once. getObservableValue then lazily creates one observable;
 * its setter stores the value and calls render. render rewrites the text and, with links on,
 * records the value in linkTargets so getLinkTarget can map a clicked href back to it. Strategies
 * are copied at construction, turned into tool items and connected to the observable.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Shows a read-only value as form text; with links on, the value is shown as a hyperlink whose
 * href is the value's position in {@link #getLinkTargets()}. Dialog strategies add buttons next to
 * the text.
 */
public class FormTextPropertyEditor extends PropertyEditor
{
  private final FormToolkit toolkit;
  /**
   * Copied from the constructor argument, so later changes to the caller's list do not reach this
   * editor.
   */
  private final List<DialogCreationStrategy> strategies = new ArrayList<DialogCreationStrategy>();
  /**
   * Holds at most one entry: render clears it every time and adds the value only when it writes a
   * link with href 0.
   */
  private final List<Object> linkTargets = new ArrayList<Object>();
  private Composite composite;
  private FormText formText;
  private ToolBar toolBar;
  private ILabelProvider labelProvider;
  private boolean showLinks;
  private FormTextValue observable;

  public FormTextPropertyEditor(FormToolkit toolkit, int style, List<DialogCreationStrategy> strategies)
  {
    super(style);
    this.toolkit = toolkit;
    if (strategies != null)
    {
      this.strategies.addAll(strategies);
    }
  }

  @Override
  protected Control doCreateControl(FormToolkit formToolkit, Composite parent, int style)
  {
    // The toolkit handed in at creation wins; the one given to the constructor is used only when
    // that is null.
    FormToolkit tk = formToolkit != null ? formToolkit : toolkit;
    // Without strategies the bare form text is the control. With strategies, a two-column grid
    // puts the text, which takes the spare width, left of a flat tool bar.
    if (strategies.isEmpty())
    {
      formText = tk.createFormText(parent, false);
      return formText;
    }
    composite = tk.createComposite(parent);
    GridLayout layout = new GridLayout(2, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    composite.setLayout(layout);
    formText = tk.createFormText(composite, false);
    formText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    toolBar = new ToolBar(composite, SWT.FLAT);
    tk.adapt(toolBar, false, false);
    for (DialogCreationStrategy strategy : strategies)
    {
      strategy.createToolItem(toolBar, EnhancedFormWidgetAdapter.INSTANCE);
    }
    return composite;
  }

  /**
   * Returns the form text even when doCreateControl returned the wrapping composite, so bindings
   * and decorations attach to the text and not the tool bar.
   */
  @Override
  public Control getBindingControl()
  {
    return formText;
  }

  /**
   * Neither this nor setShowLinks renders again; both take effect when the next value is set.
   */
  public void setLabelProvider(ILabelProvider labelProvider)
  {
    this.labelProvider = labelProvider;
  }

  public void setShowLinks(boolean showLinks)
  {
    this.showLinks = showLinks;
  }

  /**
   * @return the objects the links of the text stand for, by href index
   */
  public List<Object> getLinkTargets()
  {
    return linkTargets;
  }

  /**
   * @return the object behind an href of the text, or the href itself when it is not one of ours
   */
  public Object getLinkTarget(Object href)
  {
    if (href instanceof String)
    {
      try
      {
        // Example: with one target stored, href "0" returns that target, while "1", "-1" or "abc"
        // fall through and come back unchanged.
        int index = Integer.parseInt((String)href);
        if (index >= 0 && index < linkTargets.size())
        {
          return linkTargets.get(index);
        }
      }
      catch (NumberFormatException e)
      {
        // not an index we wrote
      }
    }
    return href;
  }

  /**
   * The observable holds the shown value; setting it renders the text again.
   */
  @Override
  public IObservableValue getObservableValue(int event)
  {
    if (observable == null)
    {
      // Its realm comes from the text's display only if the control already exists, and from the
      // default realm otherwise; each strategy is connected once, on this first call.
      observable = new FormTextValue(formText != null ? SWTObservables.getRealm(formText.getDisplay()) : Realm.getDefault());
      for (DialogCreationStrategy strategy : strategies)
      {
        strategy.connect(formText, observable);
      }
    }
    return observable;
  }

  /**
   * Renders the value: null gives an empty text, a value with links on gives a hyperlink.
   */
  protected void render(Object value)
  {
    // Cleared before the disposal check so a stale index can never resolve to an earlier value.
    linkTargets.clear();
    if (formText == null || formText.isDisposed())
    {
      return;
    }
    if (value == null)
    {
      formText.setText("", false, false); //$NON-NLS-1$
    }
    else
    {
      String label = labelProvider != null ? labelProvider.getText(value) : String.valueOf(value);
      if (label == null)
      {
        label = ""; //$NON-NLS-1$
      }
      // An empty label gets plain text rather than an empty link. Tags are parsed only in the link
      // branch, so plain labels show characters such as < as typed.
      if (showLinks && label.length() > 0)
      {
        linkTargets.add(value);
        formText.setText("<form><p><a href=\"0\">" + escape(label) + "</a></p></form>", true, false); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
        formText.setText(label, false, false);
      }
    }
    Composite parent = formText.getParent();
    if (parent != null && !parent.isDisposed())
    {
      // Lays out the parent again because the new text may need a different size.
      parent.layout(true);
    }
  }

  private static String escape(String text)
  {
    // The ampersand is replaced first so the entities added by the later replacements are not
    // escaped twice; for example a&<b becomes a&amp;&lt;b.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
  }

  public FormText getFormText()
  {
    return formText;
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (formText != null && !formText.isDisposed())
    {
      formText.setEnabled(enabled);
    }
    if (toolBar != null && !toolBar.isDisposed())
    {
      toolBar.setEnabled(enabled);
    }
  }

  private class FormTextValue extends AbstractObservableValue
  {
    private Object value;

    FormTextValue(Realm realm)
    {
      super(realm);
    }

    @Override
    protected Object doGetValue()
    {
      return value;
    }

    @Override
    protected void doSetValue(final Object newValue)
    {
      // The old value is captured before the field changes so the diff fired after rendering
      // reports both sides.
      final Object oldValue = value;
      value = newValue;
      render(newValue);
      fireValueChange(new ValueDiff()
      {
        @Override
        public Object getOldValue()
        {
          return oldValue;
        }

        @Override
        public Object getNewValue()
        {
          return newValue;
        }
      });
    }

    public Object getValueType()
    {
      return null;
    }
  }
}
