package oracle.eclipse.tools.common.ui.dialogs;

public final class DialogService
{

    private DialogService()
    {
    }

    /**
     * Shows an error message in a dialog over the active shell; nothing happens outside the UI
     * thread or for a null message.
     */
    public static void showErrorDialog(String message)
    {
        org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getCurrent();
        if (display == null || message == null)
        {
            return;
        }
        org.eclipse.jface.dialogs.MessageDialog.openError(display.getActiveShell(), "Error", message); //$NON-NLS-1$
    }
}
