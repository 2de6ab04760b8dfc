/*
 * A wizard page that edits the connection held by the wizard model: its name, URL and
 * authentication flag, plus its policies when the runtime supports OWSM. Each text change is
 * trimmed and written straight into the model's connection. validatePage then works out a single
 * error message and sets whether the page is complete. Next is offered only when the page is
 * complete and authentication is required, so the authentication checkbox also refreshes the
 * wizard buttons. dispose sets the widgets and the model to null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * First page of the REST connection wizard: the name and the URL of the URL connection, whether
 * it requires authentication, and its OWSM policies when the runtime supports them. The values are
 * written to the URL connection of the wizard model as they are typed.
 */
class URLConnectionPage extends WizardPage
{
  private static final String URL_CONNECTION_PAGE = "urlConnectionPage"; //$NON-NLS-1$
  /**
   * These are the only URL schemes that validatePage passes to the URL check.
   */
  private static final String[] SCHEMES = { "http", "https" }; //$NON-NLS-1$ //$NON-NLS-2$

  private FormToolkit toolkit;
  private RESTConnectionWizard.WizardConnectionModel model;
  private Text nameText;
  private Text urlText;
  private Button requiresAuthenticationButton;
  private OWSMPolicyViewer policyViewer;

  URLConnectionPage(FormToolkit toolkit, RESTConnectionWizard.WizardConnectionModel model)
  {
    // The title and description depend on whether the model edits an existing connection or makes
    // a new one.
    super(URL_CONNECTION_PAGE, model.isEditing() ? Messages.connectionEditPageTitle : Messages.connectionPageTitle, null);
    this.toolkit = toolkit;
    this.model = model;
    setDescription(model.isEditing() ? Messages.restEditURLConnectionMessage : Messages.restURLConnectionMessage);
  }

  @Override
  public void dispose()
  {
    nameText = null;
    urlText = null;
    requiresAuthenticationButton = null;
    policyViewer = null;
    toolkit = null;
    model = null;
    super.dispose();
  }

  public void createControl(Composite parent)
  {
    Composite composite = toolkit.createComposite(parent, SWT.NONE);
    DTRTUIUtil.applyGrabAllGridData(composite);
    GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);

    URLConnection connection = model.getConnection();

    nameText = DTRTUIUtil.createTextRow(toolkit, composite, Messages.connectionNameLabel, Messages.connectionNameForURL, SWT.NONE);
    // With no connection in the model, the field starts empty rather than showing null.
    nameText.setText(DTRTUtil.toNotNullString((connection != null) ? connection.getName() : null));
    // an edited connection keeps its name, which other connections and pages refer to
    nameText.setEditable(!model.isEditing());
    // The null checks let an event that arrives after dispose, or a model without a connection,
    // still reach validatePage without failing.
    nameText.addListener(SWT.Modify, e -> {
      if (model != null && model.getConnection() != null)
      {
        // The trimmed value is stored, so a name typed with spaces around it is saved without
        // them.
        model.getConnection().setName(nameText.getText().trim());
      }
      validatePage();
    });

    urlText = DTRTUIUtil.createTextRow(toolkit, composite, Messages.connectionUrlLabel, Messages.connectionURL, SWT.NONE);
    urlText.setText(DTRTUtil.toNotNullString((connection != null) ? connection.getURL() : null));
    urlText.addListener(SWT.Modify, e -> {
      if (model != null && model.getConnection() != null)
      {
        model.getConnection().setURL(urlText.getText().trim());
      }
      validatePage();
    });

    DTRTUIUtil.createSectionLabel(toolkit, composite, Messages.requiresAuthenticationLabel);
    requiresAuthenticationButton = toolkit.createButton(composite, "", SWT.CHECK); //$NON-NLS-1$
    requiresAuthenticationButton.setSelection(model.isConnectionRequiresAuthentication());
    requiresAuthenticationButton.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        model.setConnectionRequiresAuthentication(requiresAuthenticationButton.getSelection());
        validatePage();
        // updateButtons is needed because canFlipToNextPage depends on the flag; the refresh is
        // skipped while there is no container or current page.
        if (getContainer() != null && getContainer().getCurrentPage() != null)
        {
          getContainer().updateButtons();
        }
      }
    });

    if (model.isRuntimeOwsmCompatible())
    {
      // Without OWSM support the policy viewer stays null, and validatePage skips the policy
      // check.
      createPoliciesSection(composite);
    }

    setControl(composite);
    validatePage();
  }

  private void createPoliciesSection(Composite composite)
  {
    final ExpandableComposite expandableComposite =
      toolkit.createExpandableComposite(composite, ExpandableComposite.TWISTIE | ExpandableComposite.CLIENT_INDENT);
    // Example: with no policies the section starts collapsed and labelled as show; with at least
    // one it starts expanded and labelled as hide.
    expandableComposite.setText(model.getPolicies().isEmpty() ? Messages.showPolicies : Messages.hidePolicies);
    expandableComposite.setExpanded(!model.getPolicies().isEmpty());
    DTRTUIUtil.applyGrabAllGridData(expandableComposite).horizontalSpan = 2;
    policyViewer = new OWSMPolicyViewer(model);
    Control policyControl = policyViewer.createControl(expandableComposite);
    expandableComposite.setClient(policyControl);
    policyViewer.setInput(model.getPolicies());
    // Policy edits revalidate the page, so a policy error blocks completion just like a name or
    // URL error.
    policyViewer.addChangeListener(viewer -> validatePage());
    expandableComposite.addExpansionListener(new ExpansionAdapter()
    {
      @Override
      public void expansionStateChanged(ExpansionEvent e)
      {
        expandableComposite.setText(e.getState() ? Messages.hidePolicies : Messages.showPolicies);
        // After expanding or collapsing, the parent is told of the change so the surrounding
        // layout can follow the new size.
        DTRTUIUtil.controlChanged(expandableComposite.getParent());
      }
    });
  }

  /**
   * The page is complete with a free connection name and an absolute HTTP or HTTPS URL.
   */
  private void validatePage()
  {
    // This return also covers calls made before createControl has built the fields and calls made
    // after they are disposed.
    if (nameText == null || nameText.isDisposed())
    {
      return;
    }
    String error = null;
    String name = nameText.getText().trim();
    if (name.isEmpty())
    {
      error = NLS.bind(Messages.cannotBeEmpty, Messages.connectionNameForURL);
    }
    else if (!model.isEditing())
    {
      IStatus status = model.isUniqueConnectionName(name);
      if (status != null && status.getSeverity() == IStatus.ERROR)
      {
        error = status.getMessage();
      }
    }
    // The first error found wins, in the order name, URL, policies, so only one message shows at a
    // time.
    if (error == null)
    {
      String url = urlText.getText().trim();
      if (url.isEmpty())
      {
        error = NLS.bind(Messages.cannotBeEmpty, Messages.connectionURL);
      }
      else
      {
        // Any status that is not OK becomes the error, whatever its severity, while the name and
        // policy checks act only on ERROR.
        IStatus status = DTRTUtil.isValidAbsoluteURI(url, SCHEMES);
        if (!status.isOK())
        {
          error = status.getMessage();
        }
      }
    }
    if (error == null && policyViewer != null)
    {
      IStatus status = policyViewer.getStatus();
      // Viewer warnings do not block the page; only ERROR severity does.
      if (status != null && status.getSeverity() == IStatus.ERROR)
      {
        error = status.getMessage();
      }
    }
    // A null error clears any message left from an earlier check.
    setErrorMessage(error);
    setPageComplete(error == null);
  }

  @Override
  public boolean canFlipToNextPage()
  {
    // model is checked because dispose sets it to null; a complete page with authentication turned
    // off cannot flip to the next page.
    return isPageComplete() && model != null && model.isConnectionRequiresAuthentication();
  }

  @Override
  public IWizardPage getNextPage()
  {
    // Next-page order is left to the wizard, and with no wizard attached there is no next page.
    return (getWizard() != null) ? getWizard().getNextPage(this) : null;
  }
}
