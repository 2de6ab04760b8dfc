package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Dialog whose content is made with a form toolkit: a title, a message above the content, and the
 * controls added by {@link #addControls(FormToolkit, Composite)}. The toolkit and the subclass
 * state are released when the dialog closes.
 */
public abstract class BaseDialog extends TrayDialog
{
  private final String title;
  private final String message;
  private FormToolkit toolkit;
  private boolean okButtonEnabled = true;

  protected BaseDialog(Shell parentShell, String title, String message)
  {
    super(parentShell);
    this.title = title;
    this.message = message;
    // Adds resizing to the default shell style. It has to be set before the shell is created.
    setShellStyle(getShellStyle() | org.eclipse.swt.SWT.RESIZE);
  }

  @Override
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    if (title != null)
    {
      shell.setText(title);
    }
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite area = (Composite)super.createDialogArea(parent);
    // The toolkit lives as long as the dialog and is disposed in dispose once the dialog closes.
    toolkit = new FormToolkit(area.getDisplay());
    Composite composite = toolkit.createComposite(area);
    composite.setLayout(new GridLayout(1, false));
    DTRTUIUtil.applyGrabAllGridData(composite);
    if (message != null)
    {
      Label messageLabel = toolkit.createLabel(composite, message, org.eclipse.swt.SWT.WRAP);
      DTRTUIUtil.applyGrabHorizontallyGridData(messageLabel);
    }
    // Subclass controls follow the message label in a one-column grid.
    addControls(toolkit, composite);
    return area;
  }

  @Override
  protected Control createContents(Composite parent)
  {
    Control contents = super.createContents(parent);
    // The OK button exists only after super.createContents, so a state set earlier is applied now.
    setOKButtonEnabled(okButtonEnabled);
    handleContentsCreation();
    return contents;
  }

  /**
   * Called once the dialog area and the buttons exist.
   */
  protected void handleContentsCreation()
  {
    // Repeats what createContents already did, so an override that skips super still keeps the OK
    // state.
    setOKButtonEnabled(okButtonEnabled);
  }

  protected abstract void addControls(FormToolkit toolkit, Composite composite);

  /**
   * @return the initial size of the dialog, or null for the size computed by the layout
   */
  protected Point getSize()
  {
    return null;
  }

  @Override
  protected Point getInitialSize()
  {
    Point size = getSize();
    return (size != null) ? size : super.getInitialSize();
  }

  protected void setOKButtonEnabled(boolean enabled)
  {
    // The state is stored even while there is no button yet, and applied once the buttons exist.
    okButtonEnabled = enabled;
    Button okButton = getButton(IDialogConstants.OK_ID);
    if (okButton != null && !okButton.isDisposed())
    {
      okButton.setEnabled(enabled);
    }
  }

  @Override
  public boolean close()
  {
    // State is released only when the close succeeds. A vetoed close keeps the toolkit.
    boolean closed = super.close();
    if (closed)
    {
      dispose();
    }
    return closed;
  }

  /**
   * Releases the toolkit; subclasses release their own state and call this method.
   */
  protected void dispose()
  {
    if (toolkit != null)
    {
      toolkit.dispose();
      toolkit = null;
    }
  }
}
