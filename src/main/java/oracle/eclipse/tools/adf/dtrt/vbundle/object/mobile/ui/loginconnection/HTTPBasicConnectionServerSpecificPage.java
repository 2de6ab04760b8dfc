/*
 * Builds the server-specific page of the HTTP basic connection wizard. It has login and logout URL
 * controls filled from the model and a multi-tenant checkbox bound to the model. It also has a
 * header name field whose enabled state follows that checkbox, and a name/value table for custom
 * auth headers that is edited through an action handler built over the model. Page status checks
 * only the login and logout URLs, with the login URL first.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.NameValuePairControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.HTTPBasicConnection;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * "Server specific" page in the create/edit wizard for an HTTP basic connection.
 */
final class HTTPBasicConnectionServerSpecificPage extends AuthenticationServerSpecificPage<HTTPBasicConnection> {
    
    public HTTPBasicConnectionServerSpecificPage(FormToolkit toolkit, HTTPBasicConnection model) {
        super(toolkit, model);
    }
    

    @Override
    protected void doCreateContents(Composite composite) {
        
        // These are local constants. PROP_MULTI_TENANT_AWARE is used both for the checkbox binding
        // and for the enablement observable, so both refer to the same bean property.
        final String PROP_LOGIN_URL = "login"; //NO18N
        final String PROP_LOGOUT_URL = "logout"; //NO18N
        final String PROP_MULTI_TENANT_AWARE = "multiTenantAware"; //NO18N
        final String PROP_MULTI_TENANT_HEADER_NAME = "multiTenantHeaderName"; //NO18N



        // Login URL
        
        toolkit.createLabel(composite, Messages.loginURL).setToolTipText(Messages.urlTooltip);        
        MobileLoginConnectionURLControl logInURL = new MobileLoginConnectionURLControl(composite, PROP_LOGIN_URL);
        logInURL.setText(getModel().getLoginURL());
        // Focus starts in the login URL field. The logout field below is only filled from the
        // model.
        logInURL.setFocus();       

        // Logout URL

        toolkit.createLabel(composite, Messages.logoutURL).setToolTipText(Messages.urlTooltip);
        MobileLoginConnectionURLControl logOutURL = new MobileLoginConnectionURLControl(composite, PROP_LOGOUT_URL);        
        logOutURL.setText(getModel().getLogoutURL());
        
        // Multi-tenant aware
        
        toolkit.createLabel(composite, Messages.multiTenantAware);
        Button multiTenantAware = toolkit.createButton(composite, " ", SWT.CHECK);                
        // This checkbox's bean value also controls whether the header name field is enabled,
        // through the binding further down.
        bindUIToModel(multiTenantAware, PROP_MULTI_TENANT_AWARE, this);
        
        // Multi-tenant Header name
        toolkit.createLabel(composite, Messages.multiTenantHeaderName);
        // The header name field is created with a border and a single-space initial text, then
        // bound to multiTenantHeaderName with this page as listener.
        Text multiTenantHeaderName = toolkit.createText(composite, " ", SWT.BORDER);
        DTRTUIUtil.applyGrabHorizontallyGridData(multiTenantHeaderName);
        bindUIToModel(multiTenantHeaderName, PROP_MULTI_TENANT_HEADER_NAME, this);
        
        // Now bind the model to the UI such that the "MultiTenant Header Name" field will be disabled unless "Multi-Tenant Aware" is checked
        IObservableValue multiTenantAwareSelection = BeanProperties.value(getModel().getClass(), PROP_MULTI_TENANT_AWARE).observe(getModel());

        // This observes whether the header name field is enabled, not its text.
        IObservableValue multiTenantHeaderNameEditability = WidgetProperties.enabled().observe(multiTenantHeaderName);

        // The bean observable is passed in the target slot and the widget's enabled state in the
        // model slot. The default target-to-model strategy therefore copies multiTenantAware onto
        // the enabled state, and POLICY_NEVER stops the enabled state from ever being written back
        // to the bean. Because the roles are swapped, updateTargetToModel is the call that applies
        // the current value. For example, if multiTenantAware is false when the page opens, the
        // header name field starts disabled.
        Binding multiTenantHeaderNameEnablementBinding =
            getDataBindingContext().bindValue(multiTenantAwareSelection, multiTenantHeaderNameEditability,
                                              new UpdateValueStrategy(),
                                              new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        //set initial enablement status
        multiTenantHeaderNameEnablementBinding.updateTargetToModel();
        
        
        // Custom auth headers
        
        Label customAuthHeaderLabel = toolkit.createLabel(composite, Messages.customAuthHeadersLabel);
        // Top alignment keeps the label at the top of its row next to the taller name/value table,
        // instead of centered on it.
        GridData gd1 = new GridData();
        gd1.verticalAlignment = SWT.TOP;
        customAuthHeaderLabel.setLayoutData(gd1);
       
        // The cast requires the model to implement IConnectionContext.ICustomHeaderConnection; if
        // it does not, building the page contents throws ClassCastException.
        ConnectionNameValueActionHandler actionHandler = 
            new ConnectionNameValueActionHandler((IConnectionContext.ICustomHeaderConnection)getModel(), Messages.customAuthHeaders);         
        NameValuePairControl customHeaderControl =
            new NameValuePairControl(toolkit, composite, SWT.NONE).setActionHandler(actionHandler);
        DTRTUIUtil.applyGrabAllGridData(customHeaderControl);
        GridLayoutFactory.fillDefaults().applyTo(customHeaderControl);
        // The table's rows come from the handler's name/value list, which the handler builds from
        // the model.
        customHeaderControl.setInput(actionHandler.getNameValuePairList());
    }
 

    @Override
    protected IStatus doGetPageStatus() {
        // The multi-tenant fields and custom headers are not validated on this page. Only the
        // login URL and then the logout URL are checked, and the first failure is returned.
        IStatus status = getModel().validateLoginURL();
        if (!status.isOK()) {
            return status;
        }
        return getModel().validateLogoutURL();
    }

}
