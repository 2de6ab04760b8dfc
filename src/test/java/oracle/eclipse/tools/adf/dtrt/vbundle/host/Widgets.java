package oracle.eclipse.tools.adf.dtrt.vbundle.host;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.AbstractHyperlink;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Finds and works the widgets of the editors and dialogs the UI tests open, as their user does.
 * Call it from code run by {@link Host#run(Class, String)}.
 */
public final class Widgets
{
  private Widgets()
  {
  }

  /**
   * A shell with the form toolkit the editors make their controls with; closing disposes both.
   */
  public static final class FormShell implements AutoCloseable
  {
    /**
     * The shell sits on the default display, and the toolkit is made for that same display so the
     * two share it.
     */
    public final Shell shell = new Shell(Display.getDefault());

    public final FormToolkit toolkit = new FormToolkit(shell.getDisplay());

    @Override
    public void close()
    {
      // Only the toolkit and the shell are disposed. The display stays up for the next test.
      toolkit.dispose();
      shell.dispose();
    }
  }

  /**
   * @return the control and the controls in it of the type, in tree order
   */
  public static <T> List<T> find(Control control, Class<T> type)
  {
    // Depth first, with each parent added before its children. The control itself counts when it
    // has the type.
    List<T> found = new ArrayList<T>();
    if (type.isInstance(control))
      found.add(type.cast(control));
    if (control instanceof Composite)
      for (Control child : ((Composite)control).getChildren())
        found.addAll(find(child, type));
    return found;
  }

  /**
   * @return the first action link with the tool tip given
   */
  public static ImageHyperlink link(Composite composite, String toolTip)
  {
    // Throws NoSuchElementException when no link has the tool tip, so a missing link fails the
    // test at once.
    return find(composite, ImageHyperlink.class).stream().filter(link -> toolTip.equals(link.getToolTipText())).findFirst().get();
  }

  /**
   * Activates the link as the Enter key does.
   */
  public static void activate(AbstractHyperlink link)
  {
    Event enter = new Event();
    // The event goes straight to the link's listeners, with no real key press. Its carriage-return
    // character is what reads as Enter.
    enter.character = '\r';
    link.notifyListeners(SWT.KeyDown, enter);
  }

  /**
   * @return the first button with the label given
   */
  public static Button button(Composite composite, String text)
  {
    return find(composite, Button.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
  }

  /**
   * Presses the button; a check box or radio button it selects first.
   */
  public static void click(Button button)
  {
    // The selection is set before the event, so listeners reading getSelection see it checked.
    // This never unchecks a box.
    if ((button.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0)
      button.setSelection(true);
    button.notifyListeners(SWT.Selection, new Event());
  }

  /**
   * Lets the user answer the dialog of the type that opens next, and closes it.
   */
  public static <T extends Dialog> void answer(Class<T> type, Consumer<T> user)
  {
    Display display = Display.getCurrent();
    // Runs only once the event loop turns again, such as inside the dialog's open(). So call this
    // just before the step that opens the dialog. If no matching shell is open by then, nothing
    // happens.
    display.asyncExec(() -> {
      // A JFace window keeps itself as its shell's data, which is how the dialog is found. Every
      // open shell of the type is answered.
      for (Shell open : display.getShells())
        if (type.isInstance(open.getData()))
        {
          T dialog = type.cast(open.getData());
          try
          {
            user.accept(dialog);
          }
          finally
          {
            // Closed in finally so a failing check in the user code cannot leave a modal dialog
            // blocking the test.
            dialog.close();
          }
        }
    });
  }

  /**
   * Presses the OK button of the dialog.
   */
  public static void ok(Dialog dialog)
  {
    click(button(dialog.getShell(), IDialogConstants.OK_LABEL));
  }
}
