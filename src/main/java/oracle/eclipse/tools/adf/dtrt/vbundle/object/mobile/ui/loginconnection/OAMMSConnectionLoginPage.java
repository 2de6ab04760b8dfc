/*
 * Login page for an OAMMS connection that only forwards the toolkit and model to LoginPage and
 * adds no behavior of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAMMSConnection;

import org.eclipse.ui.forms.widgets.FormToolkit;

final class OAMMSConnectionLoginPage extends LoginPage<OAMMSConnection>
{
    public OAMMSConnectionLoginPage(final FormToolkit toolkit, final OAMMSConnection model) 
    {
        super(toolkit, model);
    }
}
