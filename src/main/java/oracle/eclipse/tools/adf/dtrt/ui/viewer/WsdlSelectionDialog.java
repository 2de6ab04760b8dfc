/*
 * Builds a resizable dialog where the user either types a WSDL location or browses the workspace
 * for a file, then turns that choice into a structure source when OK is pressed. Typing clears any
 * browsed file and revalidates, so the text field and the `file` field together decide which kind
 * of source is built. Validation runs on every change and sets the error label and the OK button.
 * The result stays readable through `getSource` until `dispose` drops it.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.FilteredResourcesSelectionDialog;

/**
 * Asks for the WSDL of a web service data control: a URL typed by the user or a WSDL file of the
 * workspace. OK is enabled while the location is valid.
 */
public class WsdlSelectionDialog extends Dialog
{
  /** The context the data control is created in. */
  private final IDataControlContext context;
  /**
   * Used only for the shell title.
   */
  private final IDescribable dataControlType;
  /**
   * May be null; then every non-blank location is accepted.
   */
  private final IInputValidator validator;
  /**
   * Pre-fills the URL field when the dialog opens and is replaced by the new source on OK.
   */
  private IStructureSource source;
  /**
   * Set only by browsing; any later edit to the text clears it, so it is non-null only while the
   * text still shows the browsed file's location.
   */
  private IFile file;
  private Text urlText;
  private Label errorLabel;

  public WsdlSelectionDialog(Shell parentShell, IDataControlContext context, IDescribable dataControlType, IStructureSource source,
                             IInputValidator validator)
  {
    super(parentShell);
    this.context = context;
    this.dataControlType = dataControlType;
    this.source = source;
    this.validator = validator;
    // Adds resizing to the inherited shell style so the wrapping labels can be widened.
    setShellStyle(getShellStyle() | SWT.RESIZE);
  }

  @Override
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    // Falls back to the generic title when no data control type is given.
    shell.setText(dataControlType != null ? DTRTUtil.getLabel(dataControlType) : Messages.wsdlSelectionTitle);
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite composite = (Composite)super.createDialogArea(parent);
    GridLayoutFactory.swtDefaults().numColumns(3).applyTo(composite);
    Label message = new Label(composite, SWT.WRAP);
    message.setText(Messages.wsdlSelectionMessage);
    // The width hint gives the wrapping message a width to wrap at; without it the label would
    // size to one long line.
    GridDataFactory.fillDefaults().span(3, 1).hint(400, SWT.DEFAULT).applyTo(message);
    new Label(composite, SWT.NONE).setText(Messages.wsdlURLLabel);
    urlText = new Text(composite, SWT.BORDER);
    GridDataFactory.fillDefaults().grab(true, false).applyTo(urlText);
    if (source != null)
    {
      // The text is set before the modify listener is added, so no validation runs before
      // `errorLabel` exists.
      urlText.setText(DTRTUtil.toNotNullString(DTRTUtil.getLabel(source)));
    }
    urlText.addListener(SWT.Modify, e -> {
      file = null;
      validate();
    });
    Button browseButton = new Button(composite, SWT.PUSH);
    browseButton.setText(Messages.wsdlFileLabel);
    browseButton.addListener(SWT.Selection, e -> browseWorkspace());
    errorLabel = new Label(composite, SWT.WRAP);
    GridDataFactory.fillDefaults().span(3, 1).grab(true, false).applyTo(errorLabel);
    return composite;
  }

  @Override
  protected void createButtonsForButtonBar(Composite parent)
  {
    super.createButtonsForButtonBar(parent);
    // The OK button only exists once the button bar is built, so the first validation has to wait
    // until here.
    validate();
  }

  private void browseWorkspace()
  {
    // Single selection, files only, from the workspace root.
    FilteredResourcesSelectionDialog dialog = new FilteredResourcesSelectionDialog(getShell(), false, ResourcesPlugin.getWorkspace().getRoot(), IResource.FILE);
    dialog.setTitle(Messages.wsdlSelectionTitle);
    dialog.setInitialPattern("*.wsdl"); //$NON-NLS-1$
    if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length > 0)
    {
      // The dialog lists only files, so its first result is taken as an `IFile`.
      IFile selected = (IFile)dialog.getResult()[0];
      // Setting the text fires the modify listener, which clears `file`; the browsed file must
      // therefore be assigned after this line, or it would be lost.
      urlText.setText(selected.getLocationURI().toString());
      file = selected;
      validate();
    }
  }

  private void validate()
  {
    // A browsed file skips the validator; typed text is checked by the validator when one is
    // present.
    String error = file != null ? null : validator != null ? validator.isValid(urlText.getText()) : null;
    errorLabel.setText(error != null ? error : ""); //$NON-NLS-1$
    // Null if validation runs before the button bar is built.
    Button ok = getButton(IDialogConstants.OK_ID);
    if (ok != null)
    {
      // Blank or whitespace-only text keeps OK disabled even when the validator reports no error.
      ok.setEnabled(error == null && !urlText.getText().trim().isEmpty());
    }
  }

  @Override
  protected void okPressed()
  {
    try
    {
      // Malformed text makes `new URI` throw, and factory failures are caught the same way; the
      // dialog then stays open with an error instead of closing.
      source = file != null ? StructureSourceFactory.createFileSource(file)
                            : StructureSourceFactory.createURISource(new URI(urlText.getText().trim()), DTRTBundleIcon.WSDL);
    }
    catch (Exception e)
    {
      errorLabel.setText(Messages.wsdlInvalidURL);
      return;
    }
    // Only reached once a source was built, so `getSource` is valid after OK.
    super.okPressed();
  }

  /**
   * The source chosen when the dialog was closed with OK.
   */
  public IStructureSource getSource()
  {
    return source;
  }

  public void dispose()
  {
    // After this, `getSource` returns null.
    close();
    source = null;
    file = null;
  }
}
