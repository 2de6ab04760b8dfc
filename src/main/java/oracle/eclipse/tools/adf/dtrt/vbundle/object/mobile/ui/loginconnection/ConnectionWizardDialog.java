package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

/**
 * A wizard dialog intended for use with connection wizards.
 */
public class ConnectionWizardDialog extends WizardDialog {

    /**
     * Construct a new instance, centered on the parent shell.
     */
    public ConnectionWizardDialog(Shell parentShell, IWizard wizard) {
        super(parentShell, wizard);
        // Centering runs in the constructor, before the shell exists, so it depends on the parent
        // shell rather than this dialog's own bounds.
        DTRTUIUtil.centerDialog(parentShell, this);
    }

    /**
     * Constrain the shell bounds using a fixed size of 550 x 550 at the preferred location.
     * @param preferredSize The preferred size
     */
    @Override
    protected Rectangle getConstrainedShellBounds(Rectangle preferredSize) {
        
        // The preferred width and height are discarded; only the location is kept, so every wizard
        // shown here starts at 550 x 550 before the superclass clamps it to the display.
        Rectangle actualPreferredSizeRectangle = new Rectangle(preferredSize.x, preferredSize.y, 550, 550);
        return super.getConstrainedShellBounds(actualPreferredSizeRectangle);
    }
}
