/*
 * Abstract base for the general page of mobile login connection wizards. createControl builds a
 * two-column composite, adds the connection name row, and then passes the same composite to the
 * subclass's doCreateContents, so subclasses add label/control pairs. The page keeps the
 * executable context so validateName can find existing connections and report a duplicate name. It
 * drops the context in dispose. Subclasses that call super.doGetPageStatus first get the name
 * check ahead of their own checks.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.AnalysisResult;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base class for "General" page in the create/edit wizard for mobile login connections.
 * 
 * @param <T> The class of connection to be created by this wizard
 */
abstract class GeneralPage<T extends MobileLoginConnection> extends MobileLoginConnectionWizardPage<T> {
    
    
    /**
     * Appended to the server type's enum name to form the page name; for example, a type named X
     * gives "X_general".
     */
    private static String GENERAL_PAGE = "_general"; //NOI18N
    private IOEPEExecutableContext context;

    /**
     * The page starts complete when editing an existing connection and incomplete when creating a
     * new one.
     */
    public GeneralPage(final IOEPEExecutableContext context, FormToolkit toolkit, T model) {
        super(toolkit, model, model.getServerType().name() + GENERAL_PAGE , Messages.generalOptions,   null);
        setPageComplete(!getModel().isEditing());
        this.context = context;
    }

    @Override
    public void dispose() {
        // Releases the context when the page is disposed, so the page no longer holds it.
        this.context = null;
        super.dispose();
    }
    
    public void createControl(Composite parent) {        
        Composite composite = toolkit.createComposite(parent, SWT.NULL);
        DTRTUIUtil.applyGrabAllGridData(composite);
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);

        // Label for whatever the user chose as a name.

        toolkit.createLabel(composite, Messages.connectionName);
        Text nameText = toolkit.createText(composite, null);
        DTRTUIUtil.applyGrabHorizontallyGridData(nameText);
        bindUIToModel(nameText, "name", this); //$NON-NLS-1$
        // The name is read-only while editing, which is why validateName returns OK without any
        // checks in edit mode.
        nameText.setEditable(!getModel().isEditing());
        nameText.setFocus();
        
        // Subclass controls are created and bound before the completion decision below, so the
        // edit-mode validation sees every field.
        doCreateContents(composite);
        if(getModel().isEditing()){
            // In edit mode, calling handleChange with null validates the loaded values right away.
            // A new connection stays incomplete until the user changes a field.
            this.handleChange(null);
        }else{
            setPageComplete(false);
        }
        

        setControl(composite);
    }

    @Override
    protected IStatus doGetPageStatus() {
        return validateName(); 
    }
    
    private IStatus validateName() {
        if (getModel().isEditing()) {
            return Status.OK_STATUS;
        } else {
            // For a new connection, the model's own name rule runs first. The duplicate lookup
            // runs only if that rule passes.
            IStatus status = getModel().validateName();
            if (status.isOK()) {
                ConnectionsElement connectionsElement = ConnectionsUtil.getConnectionsElement(context);
                // If no connections element is found, the duplicate check is skipped and the
                // model's status stands.
                if (connectionsElement != null) {
                    // A non-null analysis result is taken to mean the name is already used, and it
                    // becomes an error naming the connection.
                    AnalysisResult<Connection> analysisResult = connectionsElement.analyzeConnection(getModel());
                    if (analysisResult != null) {
                        // A result means a connection of that name exists.
                        status = DTRTUtil.createErrorStatus(NLS.bind(Messages.connectionExists, getModel().getName()));
                    }
                }
            }
            return status;
        }
    }
}
