/*
 * A text field for a URI, with optional buttons to test the connection and to open the URI in the
 * external browser. Every edit re-enables the buttons from getURI and then calls
 * notifyURITextChanged. The test button runs testConnection on the UI thread under a busy cursor
 * and passes the status to notifyTestStatus. Layout options are read only in the constructor,
 * while the schemes and the required flag are consulted on each getURI or validate call.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A text for a URI with buttons to test the connection to it and to open it in the browser.
 * Changes of the text and test results are reported to subclasses.
 */
public class URIBrowserComposite extends Composite
{
  private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$
  /**
   * In milliseconds; it is applied separately to connecting and to reading, so a test can wait on
   * each in turn.
   */
  private static final int TEST_TIMEOUT = 10000;

  /**
   * The URI schemes accepted and the layout of the composite.
   */
  public static class Options
  {
    /**
     * Compared with the URI scheme after lowercasing, so an entry such as "HTTP" never matches;
     * use lowercase entries.
     */
    private final List<String> schemes;
    private boolean showButtonsOnSameRow;
    private boolean showTestButton = true;
    private boolean showBrowserButton = true;
    private int numberOfColumns = 1;
    /**
     * Only matters for empty text: validate returns an error instead of OK.
     */
    private boolean required;

    public Options(List<String> schemes)
    {
      this.schemes = new ArrayList<String>(schemes);
    }

    public List<String> getSchemes()
    {
      return schemes;
    }

    public boolean isShowButtonsOnSameRow()
    {
      return showButtonsOnSameRow;
    }

    public void setShowButtonsOnSameRow(boolean showButtonsOnSameRow)
    {
      this.showButtonsOnSameRow = showButtonsOnSameRow;
    }

    public boolean isShowTestButton()
    {
      return showTestButton;
    }

    public void setShowTestButton(boolean showTestButton)
    {
      this.showTestButton = showTestButton;
    }

    public boolean isShowBrowserButton()
    {
      return showBrowserButton;
    }

    public void setShowBrowserButton(boolean showBrowserButton)
    {
      this.showBrowserButton = showBrowserButton;
    }

    public int getNumberOfColumns()
    {
      return numberOfColumns;
    }

    /**
     * The number of columns of the parent layout the text spans.
     */
    public void setNumberOfColumns(int numberOfColumns)
    {
      this.numberOfColumns = numberOfColumns;
    }

    public boolean isRequired()
    {
      return required;
    }

    public void setRequired(boolean required)
    {
      this.required = required;
    }
  }

  private final Options options;
  private final Text text;
  private Button testButton;
  private Button browserButton;

  public URIBrowserComposite(Composite parent, int style, Options options)
  {
    super(parent, style);
    this.options = options;
    // Count of visible buttons, 0 to 2.
    int buttons = (options.isShowTestButton() ? 1 : 0) + (options.isShowBrowserButton() ? 1 : 0);
    // On the same row, the grid holds the text span plus the buttons, for example 2 + 2 = 4
    // columns; otherwise it has only the text span, and the buttons move to a nested row below.
    GridLayoutFactory.fillDefaults().numColumns(options.isShowButtonsOnSameRow() ? options.getNumberOfColumns() + buttons : options.getNumberOfColumns()).applyTo(this);
    text = new Text(this, SWT.BORDER);
    GridDataFactory.fillDefaults().grab(true, false).span(options.getNumberOfColumns(), 1).applyTo(text);
    // Buttons are updated before subclasses are notified, so they see the current enablement.
    text.addListener(SWT.Modify, e -> {
      updateButtons();
      notifyURITextChanged(text.getText());
    });
    Composite buttonParent = this;
    // No nested composite is made when there are no buttons, which avoids an empty row.
    if (!options.isShowButtonsOnSameRow() && buttons > 0)
    {
      buttonParent = new Composite(this, SWT.NONE);
      GridLayoutFactory.fillDefaults().numColumns(buttons).applyTo(buttonParent);
      // Spans the full width and aligns the buttons to the right edge.
      GridDataFactory.fillDefaults().align(SWT.END, SWT.CENTER).span(options.getNumberOfColumns(), 1).applyTo(buttonParent);
    }
    if (options.isShowTestButton())
    {
      testButton = new Button(buttonParent, SWT.PUSH);
      testButton.setText(Messages.testConnection);
      // testConnection blocks the UI thread until it returns or a timeout expires; the busy cursor
      // only signals the wait.
      testButton.addListener(SWT.Selection, e -> BusyIndicator.showWhile(getDisplay(), () -> notifyTestStatus(testConnection())));
    }
    if (options.isShowBrowserButton())
    {
      browserButton = new Button(buttonParent, SWT.PUSH);
      browserButton.setText(Messages.openInBrowser);
      browserButton.addListener(SWT.Selection, e -> openInBrowser());
    }
    // Sets the initial state; empty text has no scheme, so both buttons start disabled.
    updateButtons();
  }

  public Options getOptions()
  {
    return options;
  }

  public String getText()
  {
    return text.getText();
  }

  public void setText(String value)
  {
    // A null value becomes empty text; setText fires Modify, so the buttons and
    // notifyURITextChanged follow it.
    text.setText(value != null ? value : ""); //$NON-NLS-1$
  }

  /**
   * The text control of the URI.
   */
  public Control getControl()
  {
    return text;
  }

  @Override
  public boolean setFocus()
  {
    return text.setFocus();
  }

  /**
   * The URI of the text when it is valid and has one of the accepted schemes, otherwise null.
   */
  public URI getURI()
  {
    try
    {
      // Text is trimmed before parsing; a parse failure is caught below and gives null.
      URI uri = new URI(text.getText().trim());
      return uri.getScheme() != null && options.getSchemes().contains(uri.getScheme().toLowerCase()) ? uri : null;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * An error when the text is not a valid URI, or is empty while a URI is required.
   */
  public IStatus validate()
  {
    // Whitespace-only text counts as empty.
    if (text.getText().trim().isEmpty())
    {
      return options.isRequired() ? new Status(IStatus.ERROR, PLUGIN_ID, Messages.uriRequired) : Status.OK_STATUS;
    }
    // Text that parses but has a scheme not in the list also gets the invalid URI error.
    return getURI() != null ? Status.OK_STATUS : new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind(Messages.invalidURI, text.getText()));
  }

  private void updateButtons()
  {
    boolean valid = getURI() != null;
    if (testButton != null) testButton.setEnabled(valid);
    if (browserButton != null) browserButton.setEnabled(valid);
  }

  /**
   * Connects to the URI and reports the response code of an HTTP connection.
   */
  protected IStatus testConnection()
  {
    URI uri = getURI();
    if (uri == null)
    {
      // Returns validate's status, which is OK when the text is empty and not required.
      return validate();
    }
    try
    {
      URL url = uri.toURL();
      // openConnection does not contact the server; for HTTP the request is sent by
      // getResponseCode.
      URLConnection connection = url.openConnection();
      connection.setConnectTimeout(TEST_TIMEOUT);
      connection.setReadTimeout(TEST_TIMEOUT);
      if (connection instanceof HttpURLConnection)
      {
        int code = ((HttpURLConnection)connection).getResponseCode();
        ((HttpURLConnection)connection).disconnect();
        // Codes below 400, such as 302, give OK; 404 or 500 give a warning, not an error.
        return new Status(code < 400 ? IStatus.OK : IStatus.WARNING, PLUGIN_ID, NLS.bind(Messages.testResponse, url, code));
      }
      // For other protocols, such as file or ftp, a successful connect is the whole test.
      connection.connect();
      return new Status(IStatus.OK, PLUGIN_ID, NLS.bind(Messages.testSucceeded, url));
    }
    catch (Exception e)
    {
      // Every failure, timeouts included, becomes an error status instead of being thrown.
      return new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind(Messages.testFailed, uri, e.getMessage()), e);
    }
  }

  private void openInBrowser()
  {
    try
    {
      // The button is enabled only while getURI returns non-null, since updateButtons runs on
      // every edit.
      PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(getURI().toURL());
    }
    catch (Exception e)
    {
      // Failures are shown in an error dialog on this composite's shell.
      UIExceptionHandler.DEFAULT.setShell(getShell()).handleException(e);
    }
  }

  /**
   * Called each time the text changes.
   */
  protected void notifyURITextChanged(String uriText)
  {
    // Subclasses react to the change.
  }

  /**
   * Called with the result of a connection test.
   */
  protected void notifyTestStatus(IStatus testStatus)
  {
    // Subclasses show the result.
  }
}
