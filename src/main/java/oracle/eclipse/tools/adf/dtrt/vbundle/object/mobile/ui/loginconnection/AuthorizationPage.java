/*
 * Wizard page for a mobile login connection's authorization settings. It shows an access control
 * service URL field and two tables, one for roles and one for privileges, each bound to the
 * model's lists. The page is complete when the URL is empty or passes the model's validation.
 * Before save, both lists are handed back to the model through their setters.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Page that contains Access Control, Roles & privileges
 */
final class AuthorizationPage<T extends MobileLoginConnection> extends MobileLoginConnectionWizardPage<T> {

    public AuthorizationPage(FormToolkit toolkit, T model) {
        // Page name is the server type's enum name plus a suffix, keeping it distinct across
        // server types.
        super(toolkit, model,
            model.getServerType().name() + "_authorization",
            Messages.authorizationOptions, null);
    }

    /**
     * {@inheritDoc}
     */
    public void createControl(Composite parent) {
        Composite composite = toolkit.createComposite(parent);
        DTRTUIUtil.applyGrabAllGridData(composite);
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);

        // Access Control URL
        toolkit.createLabel(composite, Messages.accessControlServiceURL);
        // Sits in the second column, beside its label in the two-column grid.
        MobileLoginConnectionURLControl accessControlServiceURL =
            new MobileLoginConnectionURLControl(composite, "accessControl");
        // The URL control is only filled from the model here; the control itself writes what the
        // user types to the model and revalidates the page.
        accessControlServiceURL.setText(getModel().getAccessControlURL());
        // The URL field gets initial focus as the page's first input.
        accessControlServiceURL.setFocus();

        // Create the roles table
        Composite rolesTableComposite = toolkit.createComposite(composite);
        // Spanning both columns gives the roles block its own full-width row.
        DTRTUIUtil.applyGrabAllGridData(rolesTableComposite).horizontalSpan = 2;
        // Two columns with vertical spacing of 2 keep the label tight above the table.
        GridLayoutFactory.fillDefaults().numColumns(2).spacing(-1, 2).applyTo(
            rolesTableComposite);
        Label rolesLabel = toolkit.createLabel(rolesTableComposite, Messages.roles);
        GridData gd = new GridData();
        // The label spans both inner columns and sits at the cell's bottom, directly above the
        // table.
        gd.horizontalSpan = 2;
        gd.verticalAlignment = SWT.BOTTOM;
        rolesLabel.setLayoutData(gd);

        // Create table viewer
        createTableViewer(rolesTableComposite, getModel().getRoles(), Messages.newRole, 425);
        
        // Create the privileges table
        Composite privilegesTableComposite = toolkit.createComposite(composite);
        // Same layout as the roles block, one full-width row for the privileges table.
        DTRTUIUtil.applyGrabAllGridData(privilegesTableComposite).horizontalSpan = 2;
        GridLayoutFactory.fillDefaults().numColumns(2).spacing(-1, 2).applyTo(
            privilegesTableComposite);
        Label privilegesLabel = toolkit.createLabel(privilegesTableComposite, Messages.privileges);
        GridData gd1 = new GridData();
        // Same label placement as for roles.
        gd1.horizontalSpan = 2;
        gd1.verticalAlignment = SWT.BOTTOM;
        privilegesLabel.setLayoutData(gd1);

        // Create table viewer
        createTableViewer(privilegesTableComposite, getModel().getPrivileges(), Messages.newPrivilege, 425);
        
        // Update page status
        setPageStatus();
        // Status is set first so a URL loaded from the model is validated before the page is
        // shown.
        setControl(composite);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void doCreateContents(Composite parent) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected IStatus doGetPageStatus() {
        // An empty access control URL needs no validation, so the page is complete
        return (DTRTUtil.isEmpty(getModel().getAccessControlURL()) ? Status.OK_STATUS
            : getModel().validateAccessControlServiceURL());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void handlePreSave() {
        // Passes each current list back through its setter just before save, so whatever the
        // setters do also runs for lists edited only in place.
        getModel().setRoles(getModel().getRoles());
        getModel().setPrivileges(getModel().getPrivileges());
    }
}
