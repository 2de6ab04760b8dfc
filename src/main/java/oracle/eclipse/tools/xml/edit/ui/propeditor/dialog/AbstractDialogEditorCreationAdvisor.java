package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;

/**
 * Tells a selection dialog what it edits: its title, message and help, the extra controls below
 * the selection, whether the current selection is acceptable, and what OK writes to the model. The
 * bindings it makes live in the dialog's own binding context.
 */
public abstract class AbstractDialogEditorCreationAdvisor
{
  /**
   * A message shown by the dialog; it may change while the dialog is open.
   */
  public static class MessageSourceObservableValue extends WritableValue
  {
    public MessageSourceObservableValue(String message)
    {
      // The value type is String.
      super(message, String.class);
    }
  }

  private final DataBindingContext dialogContext;
  private final String title;
  private final IObservableValue messageSource;
  private final String helpId;

  protected AbstractDialogEditorCreationAdvisor(DataBindingContext dialogContext, String title, IObservableValue messageSource, String helpId)
  {
    // A null context is replaced by a new one, so getDialogContext and dispose never see null.
    this.dialogContext = dialogContext != null ? dialogContext : new DataBindingContext();
    this.title = title;
    this.messageSource = messageSource;
    this.helpId = helpId;
  }

  public DataBindingContext getDialogContext()
  {
    return dialogContext;
  }

  public String getTitle()
  {
    return title;
  }

  public String getMessage()
  {
    // The message is read at each call, so a change to the source shows at the next read. A null
    // source or a null value gives null.
    Object message = messageSource != null ? messageSource.getValue() : null;
    return message != null ? message.toString() : null;
  }

  public String getHelpId()
  {
    return helpId;
  }

  /**
   * Creates the controls shown below the selection.
   */
  public abstract void createEditorControls(Composite parent);

  /**
   * @return the element to select when the dialog opens, or null
   */
  public abstract Object getInitialSelection();

  /**
   * The user selected an element (null for no selection).
   */
  public abstract void selectionChanged(Object selected);

  /**
   * @return the status of the current selection; OK can be pressed unless it is an error
   */
  public IStatus getSelectionStatus()
  {
    // The default accepts every selection, including none.
    return Status.OK_STATUS;
  }

  /**
   * OK was pressed: the selection is written to the model.
   */
  public abstract void okPressed();

  public void dispose()
  {
    // Disposing the context also disposes the bindings made in it. A context passed to the
    // constructor is disposed here too, so it must not outlive the dialog.
    dialogContext.dispose();
  }
}
