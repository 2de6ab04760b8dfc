package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Decorates a control whose own widget cannot show a message (tables, form texts): the decoration
 * shows its message as a hover popup as soon as the status turns to an error, and the decoration
 * hides when the status is OK.
 */
public class PopupControlDecorationUpdater extends ControlDecorationUpdater
{
  private final Control control;
  private final IObservableValue validationStatus;
  /**
   * Starts at OK so that the first error status opens the popup.
   */
  private int lastSeverity = IStatus.OK;

  public PopupControlDecorationUpdater(DataBindingContext context, FormToolkit toolkit, Control control, IObservableValue validationStatus)
  {
    this.control = control;
    this.validationStatus = validationStatus;
  }

  public Control getControl()
  {
    return control;
  }

  public IObservableValue getValidationStatus()
  {
    return validationStatus;
  }

  @Override
  protected void update(ControlDecoration decoration, IStatus status)
  {
    super.update(decoration, status);
    // A null status counts as OK and hides the popup.
    int severity = status != null ? status.getSeverity() : IStatus.OK;
    decoration.setShowHover(true);
    // The popup opens only when the status moves into error, not on a repeated error for a value
    // that is already failing. It also needs the control to be visible and focused.
    if (severity == IStatus.ERROR && lastSeverity != IStatus.ERROR && control != null && !control.isDisposed() && control.isVisible()
      && control.isFocusControl())
    {
      decoration.showHoverText(status.getMessage());
    }
    else if (severity == IStatus.OK)
    {
      decoration.hideHover();
    }
    lastSeverity = severity;
  }
}
