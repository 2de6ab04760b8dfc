/*
 * Builds the login-options page of a mobile login connection wizard: three bold-titled sections,
 * each with an "enable option" check box and an indented "by default" check box, plus a text field
 * for the number of failures before credentials are cleared. Each control is bound to a named
 * model property through bindUIToModel, and bindEnablement enables each default box only while its
 * matching enable box is on. Page status comes from the model's validation of the failure count.
 * Before saving, handlePreSave clears any default whose option is not allowed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection.ILoginOptions;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

abstract class LoginPage<T extends MobileLoginConnection> extends MobileLoginConnectionWizardPage<T>
{
  /**
   * Indent of the first-level check boxes, 30 pixels; INDENT2 doubles it to 60 so each default box
   * sits further right than its enable box.
   */
  private static final int INDENT1 = 15 * 2;
  private static final int INDENT2 = INDENT1 * 2;

  /**
   * Bold copy of the first section label's font, created in createControl and shared by all three
   * section headings; being an SWT resource, it is released in dispose.
   */
  private Font boldFont;

  public LoginPage(FormToolkit toolkit, T model)
  {
    // The page name is the server type's enum name plus "_login", so each server type gets a
    // distinct page name; the title is the loginOptions message and there is no title image.
    super(toolkit, model, model.getServerType().name() + "_login", Messages.loginOptions, null); //$NON-NLS-1$
  }

  @Override
  public void dispose()
  {
    // Null when createControl never ran, so there is nothing to release.
    if (boldFont != null)
    {
      boldFont.dispose();
      boldFont.dispose();
    }

    super.dispose();
  }

  @Override
  public void createControl(Composite parent)
  {
    Composite composite = toolkit.createComposite(parent, SWT.NULL);
    DTRTUIUtil.applyGrabAllGridData(composite);
    GridLayoutFactory.swtDefaults().applyTo(composite);

    // The first heading's font is the base from which the bold font for all three headings is
    // derived.
    Label userNameSectionLabel = toolkit.createLabel(composite, Messages.rememberUserName);
    boldFont = getBoldFont(userNameSectionLabel.getFont());
    userNameSectionLabel.setFont(boldFont);

    Button enableOptionToRememberUserNameButton =
      toolkit.createButton(composite, Messages.enableOption, SWT.CHECK);
    enableOptionToRememberUserNameButton.setLayoutData(createGridData(INDENT1));
    // The property name strings must match the model's property names for the binding to find
    // them.
    bindUIToModel(enableOptionToRememberUserNameButton, "allowRememberUserName", this); //$NON-NLS-1$
    enableOptionToRememberUserNameButton.setFocus();

    Button rememberUserNameByDefaultButton =
      toolkit.createButton(composite, Messages.rememberByDefault, SWT.CHECK);
    rememberUserNameByDefaultButton.setLayoutData(createGridData(INDENT2));
    bindUIToModel(rememberUserNameByDefaultButton, "rememberUserNameDefault", this); //$NON-NLS-1$
    // The default box follows the allowRememberUserName property, so it is greyed out while
    // remembering the user name is not allowed.
    bindEnablement("allowRememberUserName", rememberUserNameByDefaultButton, this); //$NON-NLS-1$

    // Empty labels serve as spacers between the sections in the single-column layout.
    toolkit.createLabel(composite, ""); //$NON-NLS-1$

    toolkit.createLabel(composite, Messages.rememberPassword).setFont(boldFont);

    Button enableOptionToRememberPasswordButton =
      toolkit.createButton(composite, Messages.enableOption, SWT.CHECK);
    enableOptionToRememberPasswordButton.setLayoutData(createGridData(INDENT1));
    bindUIToModel(enableOptionToRememberPasswordButton, "allowRememberPassword", this); //$NON-NLS-1$

    Button rememberPasswordByDefaultButton =
      toolkit.createButton(composite, Messages.rememberByDefault, SWT.CHECK);
    rememberPasswordByDefaultButton.setLayoutData(createGridData(INDENT2));
    bindUIToModel(rememberPasswordByDefaultButton, "rememberPasswordDefault", this); //$NON-NLS-1$
    bindEnablement("allowRememberPassword", rememberPasswordByDefaultButton, this); //$NON-NLS-1$

    toolkit.createLabel(composite, ""); //$NON-NLS-1$

    toolkit.createLabel(composite, Messages.keepUserLoggedIn).setFont(boldFont);

    Button enableOptionToStayLoggedInButton =
      toolkit.createButton(composite, Messages.enableOption, SWT.CHECK);
    enableOptionToStayLoggedInButton.setLayoutData(createGridData(INDENT1));
    bindUIToModel(enableOptionToStayLoggedInButton, "allowStayLoggedIn", this); //$NON-NLS-1$

    Button keepUserLoggedInByDefaultButton =
      toolkit.createButton(composite, Messages.rememberByDefault, SWT.CHECK);
    keepUserLoggedInByDefaultButton.setLayoutData(createGridData(INDENT2));
    bindUIToModel(keepUserLoggedInByDefaultButton, "stayLoggedInDefault", this); //$NON-NLS-1$
    bindEnablement("allowStayLoggedIn", keepUserLoggedInByDefaultButton, this); //$NON-NLS-1$

    toolkit.createLabel(composite, ""); //$NON-NLS-1$

    // A nested two-column composite keeps the failures label and its text field on one row while
    // the outer layout stays single-column.
    Composite failuresComp = toolkit.createComposite(composite, SWT.NULL);
    DTRTUIUtil.applyGrabHorizontallyGridData(failuresComp);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(failuresComp);

    toolkit.createLabel(failuresComp, Messages.maxFailuresBeforeCredentialCleared);
    Text maxFailuresBeforeCredentialClearedText =
      toolkit.createText(failuresComp, "", SWT.BORDER); //$NON-NLS-1$
    DTRTUIUtil.applyGrabHorizontallyGridData(maxFailuresBeforeCredentialClearedText);

    // Edits to this field are checked through doGetPageStatus, which validates the same count on
    // the model.
    bindUIToModel(maxFailuresBeforeCredentialClearedText, "maxFailuresBeforeCredentialsCleared", this); //$NON-NLS-1$

    // Status is computed once before the page is shown, so an invalid stored count is reported
    // right away.
    setPageStatus();

    setControl(composite);
  }

  /**
   * Left empty because createControl builds the whole page itself instead of filling a content
   * composite.
   */
  @Override
  protected void doCreateContents(Composite composite)
  {
  }

  /**
   * Keeps the name and height of the font's first FontData and makes a new bold font on the same
   * device; the caller owns the result and must dispose it.
   */
  private Font getBoldFont(Font font)
  {
    FontData fontData = font.getFontData()[0];
    Font boldFont =
      new Font(font.getDevice(), new FontData(fontData.getName(), fontData.getHeight(), SWT.BOLD));

    return boldFont;
  }

  @Override
  protected IStatus doGetPageStatus()
  {
    // The model is cast to ILoginOptions without a check here, so this page expects models that
    // implement that interface.
    return ((ILoginOptions)getModel()).validateMaxLoginAttemptsBeforeCredentialClear();
  }

  /**
   * A new GridData is made for each control because SWT layout data must not be shared between
   * controls.
   */
  private GridData createGridData(int indent)
  {
    GridData gd = new GridData();
    gd.horizontalIndent = indent;

    return gd;
  }

  @Override
  protected void handlePreSave()
  {
    // Only models implementing ILoginOptions are normalized; any other model goes straight to the
    // superclass save.
    if (getModel() instanceof ILoginOptions)
    {
      ILoginOptions options = (ILoginOptions)getModel();

      try
      {
        // A default stays true only while its option is allowed; for example,
        // allowRememberPassword false with rememberPasswordDefault true is saved with the default
        // false.
        if (!options.isAllowRememberUserName())
        {
          options.setRememberUserNameDefault(false);
        }

        if (!options.isAllowRememberPassword())
        {
          options.setRememberPasswordDefault(false);
        }

        if (!options.isAllowStayLoggedIn())
        {
          options.setStayLoggedInDefault(false);
        }
      }
      catch (Exception e)
      {
        // Ignored; the defaults are left unchanged
      }
    }

    // The superclass step runs after the normalization, so it sees the corrected defaults.
    super.handlePreSave();
  }
}
