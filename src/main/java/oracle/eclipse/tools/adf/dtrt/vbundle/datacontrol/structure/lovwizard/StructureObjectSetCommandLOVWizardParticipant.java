/*
 * Supplies the LOV that a structure set command applies by opening a two-page wizard on the UI
 * thread and returning what the user builds there. getLOV wraps the command's structure child, the
 * customization and, unless creating, the existing LOV in an LOVWizardModel. The wizard pages edit
 * that model, and finishing the wizard writes the edits into the model's LOV. The caller blocks
 * until the dialog closes, and any result other than OK becomes an InterruptedException. After
 * dispose, the participant refuses further calls.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.StructureObjectSetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.StructureObjectSetCommand.LOVSetOperation;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides the LOV that a {@link StructureObjectSetCommand} sets by letting the user create or
 * edit it in the LOV wizard. Cancelling the wizard cancels the command with an
 * {@link InterruptedException}.
 */
public final class StructureObjectSetCommandLOVWizardParticipant
    implements StructureObjectSetCommand.IStructureObjectSetCommandParticipant
{
    /**
     * Width and height in pixels of the centered wizard dialog.
     */
    private static final int WIZARD_WIDTH = 550;
    private static final int WIZARD_HEIGHT = 600;

    /**
     * Cleared by dispose. A null shell marks the participant as unusable, and getLOV checks for it
     * first.
     */
    private Shell shell;

    /**
     * @param shell the parent shell of the wizard
     */
    public StructureObjectSetCommandLOVWizardParticipant(Shell shell)
    {
        this.shell = shell;
    }

    public LOV getLOV(final StructureObjectSetCommand command, final StructureObjectCustomization customization)
        throws Exception
    {
        if (shell == null)
            throw new IllegalStateException("The participant is disposed"); //$NON-NLS-1$
        if (!(command.getObject() instanceof IStructureChild))
            throw new IllegalArgumentException(String.valueOf(command.getObject()));

        // A create operation gives the model no LOV to start from. Any other operation hands it
        // the customization's current LOV to edit.
        LOV lov = command.getLOVSetOperation() == LOVSetOperation.CREATE ? null : customization.getLOV();
        final LOVWizardModel model = new LOVWizardModel((IStructureChild) command.getObject(), customization, lov);
        // One-element array, so the anonymous Runnable can store the dialog's return code. It
        // stays CANCEL unless the dialog sets it.
        final int[] result = { Window.CANCEL };

        // A disposed shell cannot supply its display, so the default display runs the dialog in
        // that case.
        Display display = shell.isDisposed() ? Display.getDefault() : shell.getDisplay();
        // syncExec blocks this thread until the dialog closes, so result[0] and the model are
        // filled before they are read below.
        display.syncExec(new Runnable()
        {
            public void run()
            {
                LOVWizard wizard = new LOVWizard(model);
                WizardDialog dialog = DTRTUIUtil.createCenteredWizardDialog(shell, WIZARD_WIDTH, WIZARD_HEIGHT, wizard);
                result[0] = dialog.open();
            }
        });

        // Cancelling or closing the dialog gives a code other than OK, so no LOV is returned and
        // the caller gets an InterruptedException instead.
        if (result[0] != Window.OK)
            throw new InterruptedException();
        // Returns the LOV that performFinish updated through model.updateLOV.
        return model.getLOV();
    }

    /**
     * Releases the shell; the participant cannot be used afterwards.
     */
    public void dispose()
    {
        shell = null;
    }

    /**
     * The wizard: the source page, then the UI options page.
     */
    private static final class LOVWizard extends Wizard
    {
        private final LOVWizardModel model;

        LOVWizard(LOVWizardModel model)
        {
            this.model = model;
            // The title depends on whether the model reports a new LOV.
            setWindowTitle(model.isNewLOV() ? Messages.LOVWizardCreateTitle : Messages.LOVWizardEditTitle);
            setNeedsProgressMonitor(false);
        }

        @Override
        public void addPages()
        {
            addPage(new LOVSourcePage(model));
            addPage(new LOVUIOptionsPage(model));
        }

        @Override
        public boolean performFinish()
        {
            // Writes the page edits into the model's LOV. Returning true lets the dialog close
            // with OK.
            model.updateLOV();
            return true;
        }
    }
}
