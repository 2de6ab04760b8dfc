package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edits one property value with a control. The control is created once; the value is exchanged
 * with the model through {@link #getObservableValue(int)}.
 */
public abstract class PropertyEditor
{
  private Control control;
  /**
   * Passed to doCreateControl on every creation, including a re-creation after dispose.
   */
  private int style;

  protected PropertyEditor(int style)
  {
    this.style = style;
  }

  /**
   * Creates the control; a second call returns the control already created.
   */
  public Control createControl(FormToolkit toolkit, Composite parent)
  {
    // A disposed control is replaced. While a live control exists, the toolkit and parent
    // arguments are ignored.
    if (control == null || control.isDisposed())
    {
      control = doCreateControl(toolkit, parent, style);
    }
    return control;
  }

  protected abstract Control doCreateControl(FormToolkit toolkit, Composite parent, int style);

  /**
   * @return the outermost control of the editor, or null before it is created
   */
  public Control getControl()
  {
    return control;
  }

  /**
   * @return the control holding the value; the outermost control unless a subclass wraps it
   */
  public Control getBindingControl()
  {
    return getControl();
  }

  /**
   * Observes the value of the binding control; the value changes on the given SWT event.
   */
  public IObservableValue getObservableValue(int event)
  {
    // A subclass whose binding control has no text that SWTObservables can observe must override
    // this.
    return SWTObservables.observeText(getBindingControl(), event);
  }

  public void setEnabled(boolean enabled)
  {
    if (control != null && !control.isDisposed())
    {
      control.setEnabled(enabled);
    }
  }

  public boolean isEnabled()
  {
    // False before the control is created and after it is disposed.
    return control != null && !control.isDisposed() && control.isEnabled();
  }

  public void dispose()
  {
    if (control != null && !control.isDisposed())
    {
      control.dispose();
    }
    // Cleared so that the next createControl builds a new control.
    control = null;
  }
}
