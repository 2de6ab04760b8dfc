/*
 * Builds the server-specific page for an OAuth2 connection: a grant type combo, client
 * credentials, endpoint URLs, multi-tenant and browser options, and a scopes table, all tied to
 * model properties. The grant type selection drives the enabled state of the authorization
 * endpoint, redirect endpoint and logout URL controls through one shared converting strategy. The
 * multiTenantAware property drives the header name field in the same way. doGetPageStatus runs the
 * model's validators in a fixed order, handlePreSave writes the scopes back before the superclass
 * save step, and setVisible refreshes the status once a grant type exists.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAUTH2Connection;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

final class OAUTH2ConnectionServerSpecificPage extends AuthenticationServerSpecificPage<OAUTH2Connection>
{
    public OAUTH2ConnectionServerSpecificPage(final FormToolkit toolkit, final OAUTH2Connection model)
    {
        super(toolkit, model);
    }

    @Override
    protected void doCreateContents(final Composite composite)
    {
        this.toolkit.createLabel(composite, Messages.grantType);
        final CCombo grantTypeCombo = new CCombo(composite, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
        DTRTUIUtil.applyGrabHorizontallyGridData(grantTypeCombo);
        // The viewer lists every GrantType constant, labelled by DescribableLabelProvider, and its
        // selection is the enum value itself, which is what the convert strategy below tests.
        final ComboViewer comboViewer = new ComboViewer(grantTypeCombo);
        comboViewer.setContentProvider(ArrayContentProvider.getInstance());
        comboViewer.setLabelProvider(new DescribableLabelProvider());
        comboViewer.setInput(OAUTH2Connection.GrantType.values());
        final IObservableValue beanModel = BeanProperties.value(OAUTH2Connection.class, "grantType").observe(getModel()); //$NON-NLS-1$
        // This one selection observable feeds both the grantType property and the five enablement
        // bindings further down.
        final IViewerObservableValue comboSelection = ViewersObservables.observeSinglePostSelection(comboViewer);
        this.getDataBindingContext().bindValue(comboSelection, beanModel);
        beanModel.addChangeListener(this);
        grantTypeCombo.setFocus();

        // Enables the dependent controls for every grant type except client credentials
        final UpdateValueStrategy grantTypeUpdateValueStrategy = new UpdateValueStrategy()
        {
            @Override
            public Object convert(final Object value)
            {
                // A null selection or any non-enum value also yields false, so with nothing
                // selected the dependent controls are disabled. For example, CLIENT_CREDENTIALS
                // gives false and any other constant gives true.
                if (value instanceof OAUTH2Connection.GrantType && value != OAUTH2Connection.GrantType.CLIENT_CREDENTIALS)
                {
                	return true;
                }
                return false;
            }
        };

        this.toolkit.createLabel(composite, Messages.clientId);
        final Text clientIdText = this.toolkit.createText(composite, null);
        DTRTUIUtil.applyGrabHorizontallyGridData(clientIdText);
        this.bindUIToModel(clientIdText, "clientId", this);

        this.toolkit.createLabel(composite, Messages.clientSecret);
        // SWT.PASSWORD masks the input; the re-entry field below is bound to a separate
        // clientSecretRepeat property.
        final Text clientSecretText = this.toolkit.createText(composite, null, SWT.PASSWORD);
        DTRTUIUtil.applyGrabHorizontallyGridData(clientSecretText);
        this.bindUIToModel(clientSecretText, "clientSecret", this);

        this.toolkit.createLabel(composite, Messages.clientSecretReentry);
        final Text clientSecretReenterText = this.toolkit.createText(composite, null, SWT.PASSWORD);
        DTRTUIUtil.applyGrabHorizontallyGridData(clientSecretReenterText);
        this.bindUIToModel(clientSecretReenterText, "clientSecretRepeat", this);

        this.toolkit.createLabel(composite, Messages.authorizationEndPoint).setToolTipText(Messages.urlTooltip);
        // The URL controls are not bound through bindUIToModel here, so their text is seeded once
        // from the model getter right after creation.
        final MobileLoginConnectionURLControl authorizationEndPoint = new MobileLoginConnectionURLControl(composite, "oauthAuthorizationEndpoint");
        authorizationEndPoint.setText(getModel().getAuthorizationEndpoint());

        this.toolkit.createLabel(composite, Messages.tokenEndPoint).setToolTipText(Messages.urlTooltip);
        final MobileLoginConnectionURLControl tokenEndpoint = new MobileLoginConnectionURLControl(composite, "oauthTokenEndpoint");
        tokenEndpoint.setText(getModel().getTokenEndpoint());

        this.toolkit.createLabel(composite, Messages.redirectEndPoint);
        final Text redirectEndPointText = this.toolkit.createText(composite, null);
        DTRTUIUtil.applyGrabHorizontallyGridData(redirectEndPointText);
        this.bindUIToModel(redirectEndPointText, "redirectEndpoint", this);

        this.toolkit.createLabel(composite, Messages.logoutURL).setToolTipText(Messages.urlTooltip);
        final MobileLoginConnectionURLControl logoutURL = new MobileLoginConnectionURLControl(composite, "logout");
        logoutURL.setText(getModel().getLogoutURL());

        this.toolkit.createLabel(composite, Messages.multiTenantAware);
        final Button multiTenantAware = this.toolkit.createButton(composite," ",SWT.CHECK);//$NON-NLS-1$
        this.bindUIToModel(multiTenantAware, "multiTenantAware", this);

        this.toolkit.createLabel(composite, Messages.multiTenantHeaderName);
        final Text  multiTenantHeaderName = this.toolkit.createText(composite, " ",SWT.BORDER);//$NON-NLS-1$
        DTRTUIUtil.applyGrabHorizontallyGridData(multiTenantHeaderName);
        this.bindUIToModel(multiTenantHeaderName, "multiTenantHeaderName", this);
        
        final IObservableValue multiTenantAwareSelection = BeanProperties.value(getModel().getClass(), "multiTenantAware").observe(getModel());
        final IObservableValue multiTenantHeaderNameEditability = WidgetProperties.enabled().observe(multiTenantHeaderName);        
        // This uses the same one-way pattern: the bean property is the target, the widget's
        // enabled state is the model, and POLICY_NEVER blocks writes back. updateTargetToModel
        // applies the current value at once, so an unchecked multiTenantAware starts with the
        // header field disabled.
        final Binding multiTenantHeaderNameEnablementBinding = this.getDataBindingContext().bindValue(multiTenantAwareSelection, multiTenantHeaderNameEditability, new UpdateValueStrategy(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        multiTenantHeaderNameEnablementBinding.updateTargetToModel();
        
        // The basic auth and cookie check boxes are created only when isRuntimeOwsmAgentEnabled()
        // returns false; otherwise those two properties have no control on this page.
        if(!isRuntimeOwsmAgentEnabled())
        {
	        this.toolkit.createLabel(composite, Messages.includeBasicAuthHeaderInHTTPRequestsLabel).setToolTipText(Messages.includeBasicAuthHeaderInHTTPRequests);
	        final Button includeBasicAuthHeader = this.toolkit.createButton(composite, " ",SWT.CHECK);//$NON-NLS-1$
	        this.bindUIToModel(includeBasicAuthHeader, "includeBasicAuthHeader", this);
	        
	        this.toolkit.createLabel(composite, Messages.injectCookiesToRESTHttpHeaderLabel).setToolTipText(Messages.injectCookiesToRESTHttpHeader);
	        final Button injectCookiesToRESTHttpHeader = this.toolkit.createButton(composite, " ",SWT.CHECK);//$NON-NLS-1$
	        this.bindUIToModel(injectCookiesToRESTHttpHeader, "injectCookiesToRestHttpHeader", this);
        }
        
        this.toolkit.createLabel(composite, Messages.useEmbeddedBrowser);
        final Button useEmbeddedBrowserButton = this.toolkit.createButton(composite, " ",SWT.CHECK);//$NON-NLS-1$
        this.bindUIToModel(useEmbeddedBrowserButton, "useEmbeddedBrowser", this);

        // Each URL control needs two bindings, one for its text control and one for getControl(),
        // so both parts disable together. All five bindings share the grant type strategy, which
        // works because its convert holds no state.
        final IObservableValue authorizationEndPointEditability1 = WidgetProperties.enabled().observe(authorizationEndPoint.getTextControl());
        final Binding authorizationEndPointEnablementBinding1 = this.getDataBindingContext().bindValue(comboSelection, authorizationEndPointEditability1, grantTypeUpdateValueStrategy, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        // Applies the current grant type immediately; without it the controls would stay enabled
        // until the first selection change.
        authorizationEndPointEnablementBinding1.updateTargetToModel();

        final IObservableValue authorizationEndPointEditability2 = WidgetProperties.enabled().observe(authorizationEndPoint.getControl());
        final Binding authorizationEndPointEnablementBinding2 = this.getDataBindingContext().bindValue(comboSelection, authorizationEndPointEditability2, grantTypeUpdateValueStrategy, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        authorizationEndPointEnablementBinding2.updateTargetToModel();

        // The token endpoint has no enablement binding and stays editable for every grant type,
        // client credentials included.
        final IObservableValue redirectEndPointEditability = WidgetProperties.enabled().observe(redirectEndPointText);
        final Binding redirectEndPointEditabilityBinding = this.getDataBindingContext().bindValue(comboSelection, redirectEndPointEditability, grantTypeUpdateValueStrategy, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        redirectEndPointEditabilityBinding.updateTargetToModel();

        final IObservableValue logoutEditability1 = WidgetProperties.enabled().observe(logoutURL.getTextControl());
        final Binding logoutEnablementBinding1 = this.getDataBindingContext().bindValue(comboSelection, logoutEditability1, grantTypeUpdateValueStrategy, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        logoutEnablementBinding1.updateTargetToModel();

        final IObservableValue logoutEditability2 = WidgetProperties.enabled().observe(logoutURL.getControl());
        final Binding logoutEnablementBinding2 = this.getDataBindingContext().bindValue(comboSelection, logoutEditability2, grantTypeUpdateValueStrategy, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        logoutEnablementBinding2.updateTargetToModel();

        final Label scopesLabel = this.toolkit.createLabel(composite, Messages.oauthScopes);
        // Top vertical alignment keeps the label level with the top of the scopes table.
        scopesLabel.setLayoutData(new GridData(-1, SWT.TOP, false, false));
        final Composite oauthScopesComposite  = this.toolkit.createComposite(composite);
        // The height hint of 50 limits the height the scopes composite asks for.
        DTRTUIUtil.applyGrabHorizontallyGridData(oauthScopesComposite).heightHint = 50;
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(oauthScopesComposite);
        createTableViewer(oauthScopesComposite, getModel().getScopes(), Messages.newOauthScope,250);

    }

    @Override
    protected IStatus doGetPageStatus()
    {
        // This method does not consult super.doGetPageStatus(). The validators run in order and
        // the first non-OK status is returned, so a missing client id is reported before any
        // endpoint problem.
        IStatus status = this.getModel().validateGrantType();
        if (!status.isOK())
        {
            return status;
        }
        status = this.getModel().validateClientId();
        if (!status.isOK())
        {
            return status;
        }
        status = this.getModel().validateClientSecret();
        if (!status.isOK())
        {
            return status;
        }

        status = this.getModel().validateAuthorizationEndpoint();
        if (!status.isOK())
        {
            return status;
        }

        status = this.getModel().validateTokenEndpoint();
        if (!status.isOK())
        {
            return status;
        }

        status = this.getModel().validateLogoutURL();
        if (!status.isOK())
        {
            return status;
        }

        // The redirect endpoint is checked last, so its status is returned only when every earlier
        // check is OK.
        return this.getModel().validateRedirectEndpoint();
    }
    
    @Override
    protected void handlePreSave()
    {
        // Passes the current scopes back through the setter, so whatever setScopes does with the
        // list happens before the superclass pre-save step.
        this.getModel().setScopes(this.getModel().getScopes());
        super.handlePreSave();
    }

    @Override
    public void setVisible(final boolean visible)
    {
        super.setVisible(visible);

        // Refreshes the page status each time the page is shown, but only once a grant type has
        // been selected.
        if (visible && this.getModel().getGrantType() != null)
        {
            this.setPageStatus();
        }
    }
}
