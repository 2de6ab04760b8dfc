package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.URLConnectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.HTTPBasicConnection;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * "General" page in the create/edit wizard for an HTTP basic connection.
 * 
 */
final class HTTPBasicConnectionGeneralPage extends GeneralPage<HTTPBasicConnection> {

    /**
     * Construct this instance.
     * 
     * @param context             The executable context
     * @param toolkit             The form toolkit used to create widgets
     * @param model               The model used by this page
     * @param nameValidator       A validator used to validate the name of the connection
     */
    public HTTPBasicConnectionGeneralPage(IOEPEExecutableContext context, FormToolkit toolkit, HTTPBasicConnection model,
                                          URLConnectionDialog.IMobileConnectionNameValidator nameValidator) {
        super(context, toolkit, model);
        validator = nameValidator;
    }
    
    /**
     * Construct this instance.
     * 
     * @param context             The executable context
     * @param toolkit             The form toolkit used to create widgets
     * @param model               The model used by this page
     */
    public HTTPBasicConnectionGeneralPage(IOEPEExecutableContext context, FormToolkit toolkit, HTTPBasicConnection model) {
        // Without a name validator, name uniqueness is not checked.
        this(context, toolkit, model, null);
    }

    
    @Override
    protected void doCreateContents(Composite composite) {
       //> Authentication mode
        
        toolkit.createLabel(composite, Messages.mode).setToolTipText(Messages.authenticationModeTooltip);
        CCombo modeCombo = new CCombo(composite, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
        DTRTUIUtil.applyGrabHorizontallyGridData(modeCombo);
        modeCombo.setItems(getModel().getAuthenticationModeValues().toArray(new String[getModel().getAuthenticationModeValues().size()]));
        //
        // Bind the property to the UI control that holds it, and arrange to know when it changes.
        //
        IObservableValue beanModel = 
            BeanProperties.value(HTTPBasicConnection.class, "authenticationMode").observe(getModel()); //$NON-NLS-1$
        getDataBindingContext().bindValue(SWTObservables.observeSelection(modeCombo), beanModel);
        beanModel.addChangeListener(this);
       
        // Idle timeout

        Text idleTimeOutText;
        toolkit.createLabel(composite, Messages.idleTimeout).setToolTipText(Messages.idleTimeoutTooltip);
        idleTimeOutText = toolkit.createText(composite, null);
        DTRTUIUtil.applyGrabHorizontallyGridData(idleTimeOutText);
        bindUIToModel(idleTimeOutText, "idleTimeout", this); //$NON-NLS-1$
        
        // Session timeout

        Text sessionTimeoutText;
        toolkit.createLabel(composite, Messages.sessionTimeout).setToolTipText(Messages.sessionTimeoutTooltip);
        sessionTimeoutText = toolkit.createText(composite, null);
        DTRTUIUtil.applyGrabHorizontallyGridData(sessionTimeoutText);
        bindUIToModel(sessionTimeoutText, "sessionTimeout", this); //$NON-NLS-1$
                
        // Default behaviors
        if (!isRuntimeOwsmAgentEnabled()) {
            toolkit.createLabel(composite, Messages.includeLoginServerInRESTCallsLabel).setToolTipText(Messages.includeLoginServerInRESTCalls);
            Button includeLoginServerButton = toolkit.createButton(composite, " ", SWT.CHECK);
            bindUIToModel(includeLoginServerButton, "injectCookiesToRestHttpHeader", this); //$NON-NLS-1$
            
            toolkit.createLabel(composite, Messages.includeBasicAuthHeaderInHTTPRequestsLabel).setToolTipText(Messages.includeBasicAuthHeaderInHTTPRequests);
            Button includeBasicAuthButton = toolkit.createButton(composite, " ", SWT.CHECK);
            bindUIToModel(includeBasicAuthButton, "includeBasicAuthHeader", this); //$NON-NLS-1$
            
            // Realm
            // Since realm aplied only to basic authentication we will disable that field if  
            // "Include Basic auth Header in HTTP Requsts" is NOT checked.
            
            toolkit.createLabel(composite, Messages.realm);
            Text realmText = toolkit.createText(composite, null);
            DTRTUIUtil.applyGrabHorizontallyGridData(realmText);
            bindUIToModel(realmText, "realm", this); //$NON-NLS-1$
            
            // Now bind the model to the the UI such that the "realm" field will be disabled if basic auth header 
            // is not checked
            IObservableValue includeBasicAuthSelection =
                BeanProperties.value(getModel().getClass(), "includeBasicAuthHeader").observe(getModel()); //$NON-NLS-1$
            IObservableValue realmEditability =
                WidgetProperties.enabled().observe(realmText);
                // Model-to-widget only: the realm field's enabled state follows
                // includeBasicAuthHeader, and POLICY_NEVER stops the enabled state ever being
                // written back into the model.
                Binding realmEnablementBinding =
                getDataBindingContext().bindValue(includeBasicAuthSelection, realmEditability,
                                                  new UpdateValueStrategy(),
                                                  new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
            //set initial enablement status
            realmEnablementBinding.updateTargetToModel();
        } else {        
            //Realm
            toolkit.createLabel(composite, Messages.realm);
            Text realmText = toolkit.createText(composite, null);
            DTRTUIUtil.applyGrabHorizontallyGridData(realmText);
            bindUIToModel(realmText, "realm", this); //$NON-NLS-1$
        }        
    }

    @Override
    protected IStatus doGetPageStatus() {
        // Checks run in order name, authentication mode, idle timeout, uniqueness (if a validator is
        // set), then session timeout, and stop at the first non-OK status.
        IStatus status = super.doGetPageStatus();
        if (!status.isOK()) {
            return status;
        }
        status = getModel().validateAuthenticationMode();
        if (!status.isOK()) {
            return status;
        }
        status = getModel().validateIdleTimeout();
        if (!status.isOK()) {
            return status;
        }
        // check name if a validator is set, then validate the session timeout
        if (validator != null) {
            // When a validator is set, its uniqueness result is checked before the session timeout.
            status = validator.isUniqueMobileConnectionName(getModel().getName());
            if (!status.isOK()) {
                return status;
            }
        }
        return getModel().validateSessionTimeout();
    }
    
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            if (getModel().getName() != null && validator != null) {
                // call setPageStatus() explicitly since if the name has not changed initially, handleChange() won't be 
                // called to check it, so we have to do it explicitly
                setPageStatus();                    
            }
        }
    }
        
    @Override
    public void dispose() {
        // Releasing the validator before the superclass dispose stops any late validation from
        // reaching it.
        validator = null;
        super.dispose();
    }

    
    private URLConnectionDialog.IMobileConnectionNameValidator validator;
}
