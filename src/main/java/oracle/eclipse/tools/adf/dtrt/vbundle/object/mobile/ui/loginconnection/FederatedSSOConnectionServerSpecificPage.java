/*
 * Builds the server-specific page of the federated SSO connection wizard. It adds four URL
 * controls for login, logout, login success and login failure, each filled once from the model's
 * current value, and a checkbox bound to parseTokenRelayResponse with the page as listener. Page
 * status runs the four URL validations in a fixed order and reports the first one that fails.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.vbundle.connection.FederatedSSOConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * "Server specific" page in the create/edit wizard for a federated SSO connection.
 * 
 */
final class FederatedSSOConnectionServerSpecificPage extends AuthenticationServerSpecificPage<FederatedSSOConnection> {

    public FederatedSSOConnectionServerSpecificPage(FormToolkit toolkit, FederatedSSOConnection model) {
        super(toolkit, model);
    }

    @Override
    protected void doCreateContents(Composite composite) {

        // Login URL
        
        toolkit.createLabel(composite, Messages.loginURL).setToolTipText(Messages.urlTooltip);        
        MobileLoginConnectionURLControl loginURL = new MobileLoginConnectionURLControl(composite, "login"); //$NON-NLS-1$
        // The URL text is set here from the model when the page is built. This page does not pass
        // the URL controls to bindUIToModel.
        loginURL.setText(getModel().getLoginURL());
        // Only the first URL field gets focus; the other URL controls are only filled with text.
        loginURL.setFocus();
        // Logout URL
        
        toolkit.createLabel(composite, Messages.logoutURL).setToolTipText(Messages.urlTooltip);       
        MobileLoginConnectionURLControl logoutURL = new MobileLoginConnectionURLControl(composite, "logout"); //$NON-NLS-1$
        logoutURL.setText(getModel().getLogoutURL());
        
        // Login success URL
        
        toolkit.createLabel(composite, Messages.loginSuccessURL).setToolTipText(Messages.urlTooltip);        
        MobileLoginConnectionURLControl loginSuccessURL = new MobileLoginConnectionURLControl(composite, "loginSuccess"); //$NON-NLS-1$
        loginSuccessURL.setText(getModel().getLoginSuccessURL());
        
        // Login failure URL
        
        toolkit.createLabel(composite, Messages.loginFailureURL).setToolTipText(Messages.urlTooltip);
        MobileLoginConnectionURLControl loginFailureURL = new MobileLoginConnectionURLControl(composite, "loginFailure"); //$NON-NLS-1$
        loginFailureURL.setText(getModel().getLoginFailureURL());
        
        // parseTokenRelayResponse 

        toolkit.createLabel(composite, Messages.parseTokenRelayResponse);
        // The checkbox caption is a single space because its descriptive text is in the label in
        // the left column.
        Button parseTokenRelayResponse = toolkit.createButton(composite, " ", SWT.CHECK);
        bindUIToModel(parseTokenRelayResponse, "parseTokenRelayResponse", this); //$NON-NLS-1$
    }

    @Override
    protected IStatus doGetPageStatus() {
        // The order is login, logout, login success, then login failure. If the login and logout
        // URLs are both invalid, only the login error appears. When the first three pass, the
        // login failure result is returned as is.
        IStatus status = getModel().validateLoginURL();
        if (!status.isOK()) {
            return status;
        }
        status = getModel().validateLogoutURL();
        if (!status.isOK()) {
            return status;
        }
        status = getModel().validateLoginSuccessURL();
        if (!status.isOK()) {
            return status;
        }
        return getModel().validateLoginFailureURL();
    }

}
