/*
 * Builds the general page for an OAuth2 login connection, adding an editor for custom
 * authentication headers and an optional check that the connection name is unique. The validator
 * given to the constructor is kept in a field. doGetPageStatus consults it only after the
 * superclass status passes, setVisible re-runs that status when the page is shown, and dispose
 * releases it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.NameValuePairControl;
import oracle.eclipse.tools.adf.dtrt.ui.util.URLConnectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAUTH2Connection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

final class OAUTH2ConnectionGeneralPage extends GeneralPage<OAUTH2Connection>
{
    /**
     * Null when built through the three-argument constructor, in which case the uniqueness check
     * is skipped entirely.
     */
    private URLConnectionDialog.IMobileConnectionNameValidator connectionNameValidator;
    
    public OAUTH2ConnectionGeneralPage(final IOEPEExecutableContext context, final FormToolkit toolkit, final OAUTH2Connection model) 
    {
        this(context, toolkit, model, null);
    }
    
    public OAUTH2ConnectionGeneralPage(final IOEPEExecutableContext context, final FormToolkit toolkit, final OAUTH2Connection model, final URLConnectionDialog.IMobileConnectionNameValidator validator) 
    {
        super(context, toolkit, model);
        this.connectionNameValidator = validator;
    }

    @Override
    protected void doCreateContents(final Composite composite)
    {
        final Label customAuthHeaderLabel = this.toolkit.createLabel(composite, Messages.customAuthHeadersLabel);
        // Top alignment keeps the label beside the top of the header control rather than centred
        // against it.
        final GridData gd = new GridData();
        gd.verticalAlignment = SWT.TOP;
        customAuthHeaderLabel.setLayoutData(gd);
        // The model must implement IConnectionContext.ICustomHeaderConnection; otherwise this cast
        // throws ClassCastException while the page is being built.
        final ConnectionNameValueActionHandler actionHandler = new ConnectionNameValueActionHandler((IConnectionContext.ICustomHeaderConnection)getModel(), Messages.customAuthHeaders);
        final NameValuePairControl customHeaderControl = new NameValuePairControl(this.toolkit, composite, SWT.NONE).setActionHandler(actionHandler);
        DTRTUIUtil.applyGrabAllGridData(customHeaderControl);
        GridLayoutFactory.fillDefaults().applyTo(customHeaderControl);
        // The control shows the list held by the action handler, so header edits go through that
        // handler to the model.
        customHeaderControl.setInput(actionHandler.getNameValuePairList());
    }

    @Override
    protected IStatus doGetPageStatus()
    {
        IStatus status = super.doGetPageStatus();

        if (!status.isOK()) 
        {
            return status;
        }
        // Without a validator, the superclass status is returned unchanged.
        if (this.connectionNameValidator != null)
        {
            status = this.connectionNameValidator.isUniqueMobileConnectionName(getModel().getName());
        }

        return status;
    }

    @Override
    public void dispose()
    {
        // Drops the validator reference before the superclass disposal runs.
        this.connectionNameValidator = null;
        super.dispose();
    }

    @Override
    public void setVisible(final boolean visible)
    {
        super.setVisible(visible);
        // Refreshes the status when the page appears, but only when there is a name to check and a
        // validator to check it with.
        if (visible && this.getModel().getName() != null && this.connectionNameValidator != null)
        {
            this.setPageStatus();
        }
    }
}
