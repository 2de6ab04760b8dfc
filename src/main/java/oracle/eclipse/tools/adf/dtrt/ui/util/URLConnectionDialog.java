/*
 * Asks for a URL connection's name, URL and authentication and builds a new connection from them
 * when OK is pressed. Fields are filled from the initial connection when there is one. Edits to
 * the name, the URL or the authentication type rerun validate, which shows the first problem found
 * and enables OK only when there is none. Realm, user and password are enabled only for a type
 * other than NONE, and are ignored on OK when the type is NONE. getURLConnection returns null
 * unless OK was pressed.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.util.URLConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the name, the URL and the authentication of a URL connection. The name must be accepted
 * by the name validator and must not be one of the reserved names; the URL must be an absolute
 * HTTP or HTTPS URL.
 */
public class URLConnectionDialog extends TitleAreaDialog
{
  /**
   * Tells whether a URL connection name is free.
   */
  public interface IConnectionNameValidator
  {
    /**
     * @return an error status when another connection has the name
     */
    IStatus isUniqueConnectionName(String name);
  }

  /**
   * Tells whether a login connection name is free.
   */
  public interface IMobileConnectionNameValidator
  {
    /**
     * @return an error status when another login connection has the name
     */
    IStatus isUniqueMobileConnectionName(String name);
  }

  /**
   * Passed to DTRTUtil.isValidAbsoluteURI as the only accepted schemes.
   */
  private static final String[] SCHEMES = { "http", "https" }; //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * One shared type descriptor, returned by every connection the dialog makes.
   */
  private static final IDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(Messages.urlConnectionTitle, null, DTRTBundleIcon.CONNECTION_URL);

  /**
   * Authentication entered in the dialog.
   */
  private static final class DialogSecurity extends URLConnection.BasicSecurity
  {
    DialogSecurity(IURLConnection.SecurityType type, String realm, String userName, String password)
    {
      // The type and realm go to the base constructor; user name and password are set afterwards
      // through setters.
      super(type, realm);
      setUserName(userName);
      setPassword(password);
    }
  }

  /**
   * URL connection made by the dialog.
   */
  private static final class DialogURLConnection implements IURLConnection
  {
    private final String name;
    private final String url;
    private final ISecurity security;
    /**
     * Built on the first getDescriptor call from the name, the URL and the connection icon, then
     * reused.
     */
    private IDescriptor descriptor;

    DialogURLConnection(String name, String url, ISecurity security)
    {
      this.name = name;
      this.url = url;
      this.security = security;
    }

    public String getName()
    {
      return name;
    }

    public String getURL()
    {
      return url;
    }

    public ISecurity getSecurity()
    {
      return security;
    }

    public IDescriptor getTypeDescriptor()
    {
      return TYPE_DESCRIPTOR;
    }

    public IDescriptor getDescriptor()
    {
      if (descriptor == null)
      {
        descriptor = new BasicDescriptor(name, url, DTRTBundleIcon.CONNECTION_URL);
      }
      return descriptor;
    }

    public int compareTo(IURLConnection o)
    {
      // Comparison, hashing and equality all delegate to the static URLConnection helpers, so
      // these connections follow the rules those helpers define.
      return URLConnection.compareTo(this, o);
    }

    @Override
    public int hashCode()
    {
      return URLConnection.hashCode(this);
    }

    @Override
    public boolean equals(Object obj)
    {
      return URLConnection.equals(this, obj);
    }

    @Override
    public String toString()
    {
      return name;
    }
  }

  private final IConnectionNameValidator nameValidator;
  private final IURLConnection initialConnection;
  private final String[] reservedNames;
  private Text nameText;
  private Text urlText;
  private Combo securityCombo;
  private Text realmText;
  private Text userText;
  private Text passwordText;
  private IURLConnection urlConnection;

  /**
   * @param connection the connection whose values are shown first, or null
   * @param reservedNames names that cannot be given to the connection
   */
  public URLConnectionDialog(Shell parentShell, IConnectionNameValidator nameValidator, IURLConnection connection, String[] reservedNames)
  {
    super(parentShell);
    this.nameValidator = nameValidator;
    this.initialConnection = connection;
    // A null array becomes an empty one so the reserved-name check in validate needs no null test.
    this.reservedNames = (reservedNames != null) ? reservedNames : new String[0];
    setShellStyle(getShellStyle() | SWT.RESIZE);
  }

  /**
   * @return the connection entered by the user, or null when the dialog was cancelled
   */
  public IURLConnection getURLConnection()
  {
    return urlConnection;
  }

  @Override
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    shell.setText(Messages.urlConnectionTitle);
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite area = (Composite)super.createDialogArea(parent);
    setTitle(Messages.urlConnectionTitle);
    setMessage(Messages.urlConnectionMessage);
    Composite composite = new Composite(area, SWT.NONE);
    composite.setLayout(new GridLayout(2, false));
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));

    nameText = createText(composite, Messages.nameLabel, SWT.NONE);
    urlText = createText(composite, Messages.urlLabel, SWT.NONE);
    new Label(composite, SWT.NONE).setText(Messages.authenticationLabel);
    securityCombo = new Combo(composite, SWT.READ_ONLY);
    // Items are added in enum order, so a combo index equals the enum ordinal;
    // select(type.ordinal()) and getSecurityType rely on this.
    for (IURLConnection.SecurityType type : IURLConnection.SecurityType.values())
    {
      securityCombo.add(type.getOutput());
    }
    securityCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    realmText = createText(composite, Messages.realmLabel, SWT.NONE);
    userText = createText(composite, Messages.userLabel, SWT.NONE);
    passwordText = createText(composite, Messages.passwordLabel, SWT.PASSWORD);

    IURLConnection.ISecurity security = (initialConnection != null) ? initialConnection.getSecurity() : null;
    nameText.setText(DTRTUtil.toNotNullString((initialConnection != null) ? initialConnection.getName() : null));
    urlText.setText(DTRTUtil.toNotNullString((initialConnection != null) ? initialConnection.getURL() : null));
    // A missing security object or type falls back to NONE.
    IURLConnection.SecurityType type = (security != null && security.getType() != null) ? security.getType() : IURLConnection.SecurityType.NONE;
    securityCombo.select(type.ordinal());
    realmText.setText(DTRTUtil.toNotNullString((security != null) ? security.getRealm() : null));
    userText.setText(DTRTUtil.toNotNullString((security != null) ? security.getUserName() : null));
    passwordText.setText(DTRTUtil.toNotNullString((security != null) ? security.getPassword() : null));

    // Listeners are added after the fields are filled, so the initial setText calls do not run
    // validate; the first check runs in createButtonsForButtonBar. Realm, user and password have
    // no listener and are never validated.
    nameText.addListener(SWT.Modify, e -> validate());
    urlText.addListener(SWT.Modify, e -> validate());
    securityCombo.addListener(SWT.Selection, e -> validate());
    return area;
  }

  private Text createText(Composite parent, String label, int style)
  {
    new Label(parent, SWT.NONE).setText(label);
    Text text = new Text(parent, SWT.BORDER | style);
    text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    return text;
  }

  @Override
  protected void createButtonsForButtonBar(Composite parent)
  {
    super.createButtonsForButtonBar(parent);
    // The OK button exists at this point, so this first run can set both its state and the
    // enablement of the authentication fields.
    validate();
  }

  private IURLConnection.SecurityType getSecurityType()
  {
    int index = securityCombo.getSelectionIndex();
    // An index of -1, meaning no selection, is treated as NONE.
    return (index >= 0) ? IURLConnection.SecurityType.values()[index] : IURLConnection.SecurityType.NONE;
  }

  /**
   * Shows the first problem of the values and enables OK when there is none.
   */
  private void validate()
  {
    // Guards against calls before the dialog area is created or after it is disposed.
    if (nameText == null || nameText.isDisposed())
    {
      return;
    }
    // Any type other than NONE, for example a basic type, enables all three authentication fields.
    boolean basicSecurity = getSecurityType() != IURLConnection.SecurityType.NONE;
    realmText.setEnabled(basicSecurity);
    userText.setEnabled(basicSecurity);
    passwordText.setEnabled(basicSecurity);

    String error = null;
    String name = nameText.getText().trim();
    if (name.isEmpty())
    {
      error = Messages.nameRequired;
    }
    else if (Arrays.asList(reservedNames).contains(name))
    {
      error = NLS.bind(Messages.nameInUse, name);
    }
    else if (nameValidator != null && (initialConnection == null || !name.equals(initialConnection.getName())))
    {
      IStatus status = nameValidator.isUniqueConnectionName(name);
      if (status != null && status.getSeverity() == IStatus.ERROR)
      {
        error = status.getMessage();
      }
    }
    // The URL is checked only when the name passed, so a single message is shown at a time.
    if (error == null)
    {
      String url = urlText.getText().trim();
      if (url.isEmpty())
      {
        error = Messages.uriRequired;
      }
      else
      {
        IStatus status = DTRTUtil.isValidAbsoluteURI(url, SCHEMES);
        if (!status.isOK())
        {
          error = status.getMessage();
        }
      }
    }
    // A null error clears the error line, and the default message is then restored.
    setErrorMessage(error);
    if (error == null)
    {
      setMessage(Messages.urlConnectionMessage, IMessageProvider.NONE);
    }
    Button okButton = getButton(IDialogConstants.OK_ID);
    if (okButton != null)
    {
      okButton.setEnabled(error == null);
    }
  }

  @Override
  protected void okPressed()
  {
    IURLConnection.SecurityType type = getSecurityType();
    // With NONE, the shared SECURITY_NONE is used. Otherwise realm and user are trimmed, and the
    // password is kept exactly as typed.
    IURLConnection.ISecurity security = (type == IURLConnection.SecurityType.NONE) ? URLConnection.BasicSecurity.SECURITY_NONE
                                                                                   : new DialogSecurity(type, realmText.getText().trim(),
                                                                                                                     userText.getText().trim(),
                                                                                                                     passwordText.getText());
    // Name and URL are trimmed, matching the values validate checked.
    urlConnection = new DialogURLConnection(nameText.getText().trim(), urlText.getText().trim(), security);
    super.okPressed();
  }
}
