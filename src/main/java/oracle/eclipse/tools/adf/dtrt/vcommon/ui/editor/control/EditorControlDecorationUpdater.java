package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Decorates an editable text or combo of an editor: besides the decoration icon, the control's
 * tooltip carries the validation message while the status is not OK, and gets its own tooltip
 * back once the status is OK.
 */
public class EditorControlDecorationUpdater extends ControlDecorationUpdater
{
  private final Control control;
  private final IObservableValue validationStatus;
  private final String originalToolTip;

  public EditorControlDecorationUpdater(DataBindingContext context, FormToolkit toolkit, Control control, IObservableValue validationStatus)
  {
    this.control = control;
    this.validationStatus = validationStatus;
    // The tooltip is captured once here. A null or disposed control leaves it null.
    this.originalToolTip = control != null && !control.isDisposed() ? control.getToolTipText() : null;
  }

  /**
   * @return true for the controls this updater handles: texts and combos
   */
  public static boolean appliesTo(Control control)
  {
    return control instanceof Text || control instanceof Combo;
  }

  public IObservableValue getValidationStatus()
  {
    return validationStatus;
  }

  @Override
  protected void update(ControlDecoration decoration, IStatus status)
  {
    // The superclass updates the decoration first. For a disposed control only the tooltip step is
    // skipped.
    super.update(decoration, status);
    if (control == null || control.isDisposed())
    {
      return;
    }
    // A null status counts as OK and restores the tooltip captured at construction, overwriting
    // any tooltip set since.
    if (status == null || status.isOK())
    {
      control.setToolTipText(originalToolTip);
    }
    else
    {
      control.setToolTipText(status.getMessage());
    }
  }
}
