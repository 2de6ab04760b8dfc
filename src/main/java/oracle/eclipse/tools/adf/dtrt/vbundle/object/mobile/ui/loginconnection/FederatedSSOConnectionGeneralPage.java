/*
 * Builds the general page of the federated SSO connection wizard on top of GeneralPage.
 * GeneralPage creates the connection name row and then calls doCreateContents, which adds rows for
 * session timeout, the login-server cookie checkbox and the authentication mode combo to the same
 * two-column composite. The text field and checkbox are bound with bindUIToModel, with this page
 * as listener. The mode combo is bound straight to the bean property, and the page listens for its
 * changes. Page status runs the inherited name check first and checks the session timeout only
 * after it passes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.FederatedSSOConnection;

import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * "General" page in the create/edit wizard for a federated SSO connection.
 * 
 */
final class FederatedSSOConnectionGeneralPage extends GeneralPage<FederatedSSOConnection> {

    /**
     * The model must be non-null, because the GeneralPage constructor reads its server type and
     * editing flag.
     */
    public FederatedSSOConnectionGeneralPage(IMobileApplicationContext context, FormToolkit toolkit, FederatedSSOConnection model) {
        super(context, toolkit, model);
    }

    @Override
    protected void doCreateContents(Composite composite) {
        
        // Session timeout

        Text sessionTimeoutText;
        // Each label followed by a control fills one row of the two-column grid that
        // GeneralPage.createControl sets up.
        toolkit.createLabel(composite, Messages.sessionTimeout).setToolTipText(Messages.sessionTimeoutTooltip);
        sessionTimeoutText = toolkit.createText(composite, null);
        DTRTUIUtil.applyGrabHorizontallyGridData(sessionTimeoutText);
        bindUIToModel(sessionTimeoutText, "sessionTimeout", this); //$NON-NLS-1$
        
        // Include login server in REST calls 
        
        toolkit.createLabel(composite, ""); //$NON-NLS-1$
        // The empty label before this checkbox takes the first column, so the checkbox sits in the
        // second column under the other input controls.
        Button includeLoginServerButton = toolkit.createButton(composite, Messages.includeLoginServerInRESTCalls, SWT.CHECK);
        bindUIToModel(includeLoginServerButton, "injectCookiesToRestHttpHeader", this); //$NON-NLS-1$
        

        // Authentication mode
 
        toolkit.createLabel(composite, Messages.mode).setToolTipText(Messages.authenticationModeTooltip);
        CCombo modeCombo = new CCombo(composite, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
        DTRTUIUtil.applyGrabHorizontallyGridData(modeCombo);
        // The combo lists exactly the model's authentication mode values, and the size call makes
        // the array fit them. Because the combo is READ_ONLY, the user can only pick one of these
        // values.
        modeCombo.setItems(getModel().getAuthenticationModeValues().toArray(new String[getModel().getAuthenticationModeValues().size()]));
        //
        // Bind the property to the UI control that holds it, and arrange to know when it changes.
        //
        IObservableValue beanModel = 
            BeanProperties.value(FederatedSSOConnection.class, "authenticationMode").observe(getModel()); //$NON-NLS-1$
        // The combo selection is the target and the bean property is the model, both with default
        // strategies. The current mode therefore shows when the page opens, and a new pick is
        // written back to the connection.
        getDataBindingContext().bindValue(SWTObservables.observeSelection(modeCombo), beanModel);
        // The listener is on the bean observable, so the page hears about every change to
        // authenticationMode, not only changes made through the combo.
        beanModel.addChangeListener(this);
    }

    @Override
    protected IStatus doGetPageStatus() {
        IStatus status = super.doGetPageStatus();
        // If both the name and the session timeout are invalid, only the name error is reported,
        // because the timeout is checked only when the inherited status is OK.
        return status.isOK() ? getModel().validateSessionTimeout() : status;
    }

}
