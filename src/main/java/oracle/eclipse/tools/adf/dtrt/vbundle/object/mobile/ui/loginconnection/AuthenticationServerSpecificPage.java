/*
 * Abstract wizard page for the options of one authentication server type, named after that type
 * and titled with its label. A subclass supplies its fields through `doCreateContents` in a
 * two-column grid, and the page then sets its status before handing the composite to the wizard.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Page with the options specific to the authentication server type
 */
abstract class AuthenticationServerSpecificPage<T extends MobileLoginConnection> extends MobileLoginConnectionWizardPage<T> {

    public AuthenticationServerSpecificPage(FormToolkit toolkit, T model) {
        // Page name is the server type's enum name plus a suffix, so each server type gets a
        // distinct page.
        super(toolkit, model,
            model.getServerType().name() + "_server_specific",
            NLS.bind(Messages.serverSpecificOptions,
            model.getServerType().getDescriptor().getLabel()), null);

        // Update page completeness status
        // If the model is editing, we need to check its completeness
        setPageComplete(model.isEditing() ? isPageComplete() : false);
    }

    /**
     * {@inheritDoc}
     */
    public void createControl(Composite parent) {
        Composite composite = toolkit.createComposite(parent, SWT.NULL);
        DTRTUIUtil.applyGrabAllGridData(composite);
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);
        // Subclass fields go into the two columns before the spacer row below.
        doCreateContents(composite);
        // Two empty labels fill one full row of the two-column grid as a spacer.
        toolkit.createLabel(composite, "");
        toolkit.createLabel(composite, "");
        // Status is set before setControl; it takes effect only if this page is already current.
        setPageStatus();
        setControl(composite);
    }
}
