package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.editor;

import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlUpdateWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicDataControlObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard.DataControlUpdateWizard;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Uses a hyperlink to activate a wizard for editing a data control object.
 */
public class BasicEditableDataControlObjectEditor extends
    BasicDataControlObjectEditor {

    /**
     * Constructor.
     *
     * @param viewerContext        viewer context
     * @param object               that can be edited
     * @param declarationViewable  shows declaration as link
     * @param inStructureContext   shows structure member context
     */
    public BasicEditableDataControlObjectEditor(IDataControlProvider viewerContext,
                                                IDataControlObject object,
                                                boolean declarationViewable, 
                                                boolean inStructureContext) {
        super(viewerContext, object, declarationViewable,  inStructureContext);
    }

    /**
     * The label is added only when the object is an IDataControl; the layout flag returned is
     * always the one from super, so adding the link never changes it.
     */
    protected boolean createObjectSpecificControls(FormToolkit toolkit,
                                                   Composite parent) {
        // Create your own object-specific editor controls before or after
        // calling super to control vertical layout order
        boolean layout = super.createObjectSpecificControls(toolkit, parent);
        // Get access to the backing data control object
        if (getObject() instanceof IDataControl) {
           // Final so the listener below can capture the data control; each activation reuses this
           // same instance.
           final IDataControl dataControl = (IDataControl) getObject(); 
           // The provider is cast to IDataControlContext without a check, so this editor needs a
           // provider of that type.
           final IDataControlContext context =
               (IDataControlContext) this.getDataControlProvider();
           // This command is set up here but not passed to the wizard; the link listener fetches
           // its own command from a fresh executor.
           IUpdateDataControlCommand updateDataControlCommand = 
               context.<IUpdateDataControlCommand>createCommand(IUpdateDataControlCommand.class);
           // Invoke the command on a particular data control object
           updateDataControlCommand.setDataControl(dataControl);
           // Create link for launching wizard
           Hyperlink hyperlink =
               toolkit.createHyperlink(parent, Messages.editDataControl,
                                       64);
           // Have the widget occupy two columns, and grab all extra space
           GridData gridData =
              DTRTUIUtil.applyGrabHorizontallyGridData(hyperlink);
           // A span of 2 makes the link fill both columns of the parent grid instead of sitting in
           // the value column only.
           gridData.horizontalSpan = 2;
           // Locate edit link a little lower than value link
           gridData.verticalIndent = 5;
           // The executor is created on each click, so every wizard run starts with a fresh
           // command.
           hyperlink.addHyperlinkListener(new HyperlinkAdapter() {
               public void linkActivated(HyperlinkEvent e) {
                   // Get the command executor that has its command of the 
                   // correct type, so we can use it to launch the wizard 
                   IDataControlUpdateWizardCommandExecutor commandExecutor =
                       context.createCommandExecutor(IDataControlUpdateWizardCommandExecutor.class, 
                                                                                              IUpdateDataControlCommand.class);
                   // If no executor is registered for this command type, clicking the link does
                   // nothing.
                   if (commandExecutor != null) {
                       // Tell the update data control command which data
                       // control to operate on when the wizard runs
                       IUpdateDataControlCommand updateDataControlCommand =
                           commandExecutor.getCommand();
                       // The executor's command knows nothing of the target until this call, so it
                       // must run before the wizard is built.
                       updateDataControlCommand.setDataControl(dataControl);
                       // Create the wizard, passing in the command executor
                       DataControlUpdateWizard wizard =
                           new DataControlUpdateWizard(commandExecutor);
                       // Create the wizard dialog, passing in the wizard
                       WizardDialog dialog =
                           DTRTUIUtil.createCenteredWizardDialog(getObjectViewer().getControl().getShell(),
                                                                 640, 540,
                                                                 wizard);
                       // Pop up the dialog and wizard
                       dialog.open();
                   }
               }
               
           });
        }
        return layout;
    }
}
