package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Reports an exception to the user in an error dialog, on the UI thread.
 */
public class UIExceptionHandler
{
  /** Handler using the platform shell. */
  public static final UIExceptionHandler DEFAULT = new UIExceptionHandler();

  private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

  private Shell shell;

  /**
   * The shell the dialogs open on; null uses the platform shell.
   */
  public UIExceptionHandler setShell(Shell shell)
  {
    this.shell = shell;
    return this;
  }

  public void handleException(Throwable throwable)
  {
    // Unwraps the exception that a runnable threw, so the dialog shows its message rather than the
    // wrapper's.
    Throwable cause = throwable instanceof InvocationTargetException && throwable.getCause() != null ? throwable.getCause() : throwable;
    // A CoreException already carries a status; other exceptions get an error status, using
    // toString() when there is no message.
    final IStatus status = cause instanceof CoreException ? ((CoreException)cause).getStatus() :
      new Status(IStatus.ERROR, PLUGIN_ID, cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    // A disposed shell is treated as no shell, so the platform shell is used.
    final Shell parent = shell != null && !shell.isDisposed() ? shell : null;
    Display display = parent != null ? parent.getDisplay() : DTRTUIUtil.getDisplayForRunnableExecution();
    // syncExec blocks the calling thread until the dialog is closed.
    display.syncExec(() -> ErrorDialog.openError(parent != null ? parent : DTRTUIUtil.getPlatformShell(), null, null, status));
  }
}
