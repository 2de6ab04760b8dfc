/*
 * Server-specific wizard page for an OAMMS connection: a URL control that writes the "oammsUrl"
 * element, text fields bound to the service domain and profile id, and a location-update check
 * box. Page status runs the model's URL, service domain and profile id validations in that order
 * and returns the first one that fails, or the profile id result when the first two pass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAMMSConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

final class OAMMConnectionServerSpecificPage extends AuthenticationServerSpecificPage<OAMMSConnection>
{
  public OAMMConnectionServerSpecificPage(FormToolkit toolkit, OAMMSConnection model)
  {
    super(toolkit, model);
  }

  @Override
  protected void doCreateContents(Composite composite)
  {
    toolkit.createLabel(composite, Messages.oammsURL).setToolTipText(Messages.urlTooltip);
    MobileLoginConnectionURLControl oammsURL = new MobileLoginConnectionURLControl(composite, "oammsUrl"); //$NON-NLS-1$
    // setText loads the stored URL without writing it back to the model.
    oammsURL.setText(getModel().getOAMMSURL());
    oammsURL.setFocus();

    toolkit.createLabel(composite, Messages.oammsServiceDomain);
    Text oammsServiceDomainText = toolkit.createText(composite, null);
    DTRTUIUtil.applyGrabHorizontallyGridData(oammsServiceDomainText);
    bindUIToModel(oammsServiceDomainText, "OAMMSServiceDomain", this); //$NON-NLS-1$

    toolkit.createLabel(composite, Messages.oammsProfileId);
    Text oammsProfileIdText = toolkit.createText(composite, null);
    DTRTUIUtil.applyGrabHorizontallyGridData(oammsProfileIdText);
    bindUIToModel(oammsProfileIdText, "OAMMSProfileId", this); //$NON-NLS-1$

    toolkit.createLabel(composite, Messages.enableLocationUpdate);
    // The check box text is a blank, since the label in the column before it carries the caption.
    Button enableLocationUpdate = toolkit.createButton(composite, " ", SWT.CHECK); //$NON-NLS-1$
    bindUIToModel(enableLocationUpdate, "enableLocationUpdate", this); //$NON-NLS-1$
  }

  @Override
  protected IStatus doGetPageStatus()
  {
    IStatus status = getModel().validateOAMMSURL();

    if (!status.isOK())
    {
      return status;
    }

    status = getModel().validateOAMMSServiceDomain();
    if (!status.isOK())
    {
      return status;
    }

    return getModel().validateOAMMSProfileId();
  }
}
