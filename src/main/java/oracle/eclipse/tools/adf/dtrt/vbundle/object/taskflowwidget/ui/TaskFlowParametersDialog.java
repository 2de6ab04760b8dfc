/*
 * Asks for the task flow's input parameters and parameter map EL through a ParameterViewer, then
 * keeps them for the caller after OK. The viewer's status drives the title area's error message
 * and the OK button's enabled state. createDialogArea builds the viewer and subscribes to its
 * status. createButtonsForButtonBar then applies the current status once the OK button exists.
 * okPressed copies the values out before close disposes the viewer, so the getters stay valid
 * after the dialog is gone.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog asking the input parameters (and parameter map) passed to the task flow of a task flow
 * widget; OK is enabled only while the parameters are valid.
 */
public class TaskFlowParametersDialog extends TitleAreaDialog {

    private final IWebPageContext context;
    private final TaskFlowWidget widget;
    private ParameterViewer viewer;
    /**
     * Stays an empty list and parameterMapEL stays null when the dialog is cancelled;
     * TaskFlowWidget reads both only after OK.
     */
    private List<? extends Pair<String, String>> parameterPairs = Collections.emptyList();
    private String parameterMapEL;

    public TaskFlowParametersDialog(final Shell parentShell, final IWebPageContext context,
            final TaskFlowWidget widget) {
        super(parentShell);
        this.context = context;
        this.widget = widget;
        // Keeps the default shell style bits and adds RESIZE so the parameter table can be
        // enlarged.
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    @Override
    protected void configureShell(final Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.dialogTitle);
    }

    @Override
    protected Control createDialogArea(final Composite parent) {
        final Composite area = (Composite) super.createDialogArea(parent);
        setTitle(Messages.dialogTitle);
        final String label = widget.getDescriptor() != null ? widget.getDescriptor().getLabel() : null;
        // When the widget has no descriptor label, the task flow id names the task flow in the
        // message.
        setMessage(NLS.bind(Messages.dialogMessage, label != null ? label : widget.forObject().getTaskFlowId()));

        viewer = new ParameterViewer();
        final Control control = viewer.createControl(area, context, widget);
        control.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        viewer.addStatusListener(new ParameterViewer.IStatusListener() {
            @Override
            public void handleStatus(final IStatus status) {
                updateStatus(status);
            }
        });
        return area;
    }

    @Override
    protected void createButtonsForButtonBar(final Composite parent) {
        super.createButtonsForButtonBar(parent);
        // The dialog area is built before the button bar, so status events fired while it was
        // built found no OK button; this applies the viewer's current status once the button
        // exists.
        if (viewer != null) {
            updateStatus(viewer.getStatus());
        }
    }

    private void updateStatus(final IStatus status) {
        // A null status is treated like an OK one, which enables OK and clears the error.
        final boolean ok = status == null || status.isOK();
        if (ok) {
            setErrorMessage(null);
            // Re-sets the current message with NONE so no error or warning icon is left beside it.
            setMessage(getMessage(), IMessageProvider.NONE);
        } else {
            setErrorMessage(status.getMessage());
        }
        final Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null && !okButton.isDisposed()) {
            okButton.setEnabled(ok);
        }
    }

    @Override
    protected void okPressed() {
        // read the values before the viewer is disposed with the dialog
        parameterPairs = viewer.getParameterPairs();
        parameterMapEL = viewer.getParameterMapEL();
        super.okPressed();
    }

    @Override
    public boolean close() {
        if (viewer != null) {
            // close runs for both OK and Cancel; nulling the viewer stops a second close from
            // disposing it again.
            viewer.dispose();
            viewer = null;
        }
        return super.close();
    }

    /**
     * @return the named parameters with a value, as entered when OK was pressed
     */
    public List<? extends Pair<String, String>> getParameterPairs() {
        return parameterPairs;
    }

    /**
     * @return the parameter map EL entered when OK was pressed, null if none
     */
    public String getParameterMapEL() {
        return parameterMapEL;
    }
}
