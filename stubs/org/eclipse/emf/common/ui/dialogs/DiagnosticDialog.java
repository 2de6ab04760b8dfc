// Stand-in for EMF Common UI (org.eclipse.emf.common.ui; no registry serves it): a JFace dialog
// showing a Diagnostic.
package org.eclipse.emf.common.ui.dialogs;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows a diagnostic and its children as an error dialog with a details area. A null title or
 * message falls back to the dialog's default title and the diagnostic's own message.
 */
public class DiagnosticDialog extends ErrorDialog {
    public DiagnosticDialog(Shell parentShell, String title, String message, Diagnostic diagnostic, int severityMask) {
        super(parentShell, title, message, BasicDiagnostic.toIStatus(diagnostic), severityMask);
    }

    /** Opens the dialog for diagnostics of any severity and returns the button pressed. */
    public static int open(Shell parentShell, String title, String message, Diagnostic diagnostic) {
        int mask = Diagnostic.OK | Diagnostic.INFO | Diagnostic.WARNING | Diagnostic.ERROR | Diagnostic.CANCEL;
        return new DiagnosticDialog(parentShell, title, message, diagnostic, mask).open();
    }
}
