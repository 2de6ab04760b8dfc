package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.vbundle.connection.HTTPBasicConnection;

import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * "Login Options" page in the create/edit wizard for an HTTP basic connection.
 */
final class HTTPBasicConnectionLoginPage extends LoginPage<HTTPBasicConnection> {

    /**
     * All login option fields and checks come from LoginPage; this type only fixes the connection
     * type.
     */
    public HTTPBasicConnectionLoginPage(FormToolkit toolkit, HTTPBasicConnection model) {
        super(toolkit, model);
    }

}
