/*
 * Builds the general settings form for an OAMMS login connection and decides whether that page is
 * valid. doCreateContents lays out label and control rows, binding the authentication mode combo,
 * two timeout fields, two check boxes and a realm field to bean properties of the model through
 * the page's data binding context. Wherever it passes this, the page itself is registered as the
 * change listener. doGetPageStatus accepts the page only after the superclass status and then both
 * timeouts pass, checked in that order.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAMMSConnection;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

final class OAMMSConnectionGeneralPage extends GeneralPage<OAMMSConnection>
{
    public OAMMSConnectionGeneralPage(final IMobileApplicationContext context, final FormToolkit toolkit, final OAMMSConnection model)
    {
        super(context , toolkit, model);
    }

    @Override
    protected void doCreateContents(final Composite composite)
    {
        this.toolkit.createLabel(composite, Messages.mode).setToolTipText(Messages.authenticationModeTooltip);

        // Read-only, so the mode can only be one of the values the model supplies on the next
        // line, never free text.
        final CCombo modeCombo = new CCombo(composite, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
        DTRTUIUtil.applyGrabHorizontallyGridData(modeCombo);
        modeCombo.setItems(getModel().getAuthenticationModeValues().toArray(new String[getModel().getAuthenticationModeValues().size()]));
        final IObservableValue beanModel = BeanProperties.value(OAMMSConnection.class, "authenticationMode").observe(getModel()); //$NON-NLS-1$
        this.getDataBindingContext().bindValue(SWTObservables.observeSelection(modeCombo), beanModel);
        // The page listens on the bean property rather than the widget, so a mode change reaches
        // the page's own change handling however the property is set.
        beanModel.addChangeListener(this);

        this.toolkit.createLabel(composite, Messages.idleTimeout).setToolTipText(Messages.idleTimeoutTooltip);
        final Text idleTimeOutText = this.toolkit.createText(composite, null);
        DTRTUIUtil.applyGrabHorizontallyGridData(idleTimeOutText);
        this.bindUIToModel(idleTimeOutText, "idleTimeout", this);

        this.toolkit.createLabel(composite, Messages.sessionTimeout).setToolTipText(Messages.sessionTimeoutTooltip);
        final Text sessionTimeoutText = this.toolkit.createText(composite, null);
        DTRTUIUtil.applyGrabHorizontallyGridData(sessionTimeoutText);
        this.bindUIToModel(sessionTimeoutText, "sessionTimeout", this);

        // A blank label keeps the label-then-control order of the rows, so the check box takes the
        // place of a control.
        this.toolkit.createLabel(composite, ""); //$NON-NLS-1$
        final Button includeLoginServerButton = this.toolkit.createButton(composite, Messages.includeLoginServerInRESTCalls, SWT.CHECK);
        this.bindUIToModel(includeLoginServerButton, "injectCookiesToRestHttpHeader", this);

        this.toolkit.createLabel(composite, ""); //$NON-NLS-1$
        final Button includeBasicAuthButton = this.toolkit.createButton(composite, Messages.includeBasicAuthHeaderInHTTPRequests, SWT.CHECK);
        this.bindUIToModel(includeBasicAuthButton, "includeBasicAuthHeader", this);

        this.toolkit.createLabel(composite, "");
        // The realm label and text get their own two-column composite so both fit in the control
        // position of this row.
        final Composite realmComposite = this.toolkit.createComposite(composite, SWT.NONE);
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(realmComposite);
        DTRTUIUtil.applyGrabHorizontallyGridData(realmComposite);

        this.toolkit.createLabel(realmComposite, Messages.realm);
        final Text realmText = this.toolkit.createText(realmComposite, null);
        DTRTUIUtil.applyGrabHorizontallyGridData(realmText);        
        this.bindUIToModel(realmText, "realm", this);

        final IObservableValue includeBasicAuthSelection = BeanProperties.value(getModel().getClass(), "includeBasicAuthHeader").observe(getModel());
        final IObservableValue realmEditability = WidgetProperties.enabled().observe(realmText);
        // The bean observable is passed as the binding target, so the default strategy pushes
        // includeBasicAuthHeader into the widget's enabled state, while POLICY_NEVER stops the
        // widget from writing back. For example, unchecking basic auth gives false and disables
        // the realm text; the realm label stays enabled.
        final Binding realmEnablementBinding = this.getDataBindingContext().bindValue(includeBasicAuthSelection, realmEditability, new UpdateValueStrategy(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        // Applies the current property value at once; without it the new text keeps SWT's default
        // enabled state until the property first changes.
        realmEnablementBinding.updateTargetToModel();

    }

    @Override
    protected IStatus doGetPageStatus()
    {
        // The first non-OK status is returned, so only one problem shows at a time; a bad idle
        // timeout hides a bad session timeout until it is corrected.
        IStatus status = super.doGetPageStatus();

        if (!status.isOK()) 
        {
            return status;
        }

        status = this.getModel().validateIdleTimeout();
        if (!status.isOK())
        {
            return status;
        }

        return this.getModel().validateSessionTimeout();
    }
}
