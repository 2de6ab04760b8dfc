/*
 * Drives the REST connection wizard through its real SWT dialogs and checks what it saves. Each
 * test hands Host.run the class and the name of a public static method that holds the scenario. A
 * scenario creates a project whose metadata names a runtime version, opens a wizard through drive,
 * and acts on the dialog from a callback queued on the event loop before the opener blocks in the
 * modal dialog. Afterwards it reads the connections file, or reads the connections back through a
 * fresh context. Failures raised inside queued callbacks are kept in one-element arrays and
 * rethrown once the dialog has closed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.button;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.click;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.find;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.link;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.ui.command.IUIConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.HTTPBasicConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.RESTServicePolicyUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.junit.Test;

/**
 * The REST connection wizard as the connections command opens it: its URL page typed into, and
 * Finish pressed; from runtime 2.1.3 with the OWSM policies of its connections.
 */
public class RESTConnectionWizardTest
{
  /**
   * The connections file, as a path in the project; invalidInput seeds it and then requires it to
   * be unchanged.
   */
  private static final String CONNECTIONS = "adf/META-INF/connections.xml";

  @Test
  public void finishWritesTheTypedConnection() throws Throwable
  {
    // The scenario is found by name, so the static method must stay public and keep exactly this
    // name.
    Host.run(RESTConnectionWizardTest.class, "newConnection");
  }

  @Test
  public void urlPageRejectsEmptyTakenNamesAndOtherSchemes() throws Throwable
  {
    Host.run(RESTConnectionWizardTest.class, "invalidInput");
  }

  public static void newConnection() throws Throwable
  {
    IProject project = project();
    drive(project, dialog -> {
      List<Text> texts = texts(dialog);
      // On the URL page the first Text is the connection name and the second is the URL, which
      // setAddress in drive has already filled.
      assertEquals("http://example.com/api", texts.get(1).getText());
      texts.get(0).setText("orders");
      texts.get(1).setText("https://example.com/orders");
      assertNull(dialog.getCurrentPage().getErrorMessage());
      finish(dialog);
    });
    // Read only after drive returns, when the dialog is closed and its context disposed.
    String xml = Workspace.read(project.getFile(CONNECTIONS));
    assertTrue(xml, xml.contains("<Reference className=\"oracle.adf.model.connection.url.HttpURLConnection\" name=\"orders\""));
    assertTrue(xml, xml.contains("<urlconnection name=\"orders\" url=\"https://example.com/orders\"/>"));
  }

  public static void invalidInput() throws Throwable
  {
    IProject project = project();
    // Seeds a connection named orders so the name check has a duplicate to find.
    IFile connections = Workspace.write(project, CONNECTIONS, """
      <?xml version="1.0" encoding="UTF-8"?>
      <References version="1.3" xmlns="http://xmlns.oracle.com/adf/jndi">
        <Reference className="oracle.adf.model.connection.url.HttpURLConnection" name="orders" xmlns="">
          <Factory className="oracle.adf.model.connection.url.URLConnectionFactory"/>
          <RefAddresses><XmlRefAddr addrType="orders"><Contents>
            <urlconnection name="orders" url="https://example.com/orders"/>
          </Contents></XmlRefAddr></RefAddresses>
        </Reference>
      </References>
      """);
    // Compared at the end: no invalid input, and no closing of the dialog without Finish, may
    // change the file.
    String before = Workspace.read(connections);
    drive(project, dialog -> {
      IWizardPage page = dialog.getCurrentPage();
      List<Text> texts = texts(dialog);
      // The page opens with an empty name, so the name error shows even though the URL is already
      // filled.
      assertEquals("Connection name cannot be empty.", page.getErrorMessage());
      texts.get(0).setText("orders");
      assertEquals("A connection named 'orders' already exists.", page.getErrorMessage());
      texts.get(0).setText("customers");
      // With a free name the scheme check is the only error left; ftp is not among the schemes the
      // message allows.
      texts.get(1).setText("ftp://example.com/customers");
      assertEquals("The scheme of 'ftp://example.com/customers' is not supported; use one of: http, https", page.getErrorMessage());
      assertFalse(page.isPageComplete());
      assertFalse(finishButton(dialog).isEnabled());
      // A URL of blanks only counts as empty.
      texts.get(1).setText("   ");
      assertEquals("Connection URL cannot be empty.", page.getErrorMessage());
    });
    assertEquals(before, Workspace.read(connections));
  }

  @Test
  public void loginAndRESTConnectionsAreMadeAndEditedAsAUserFillsTheWizards() throws Throwable
  {
    Host.run(RESTConnectionWizardTest.class, "loginAndRESTConnections");
  }

  public static void loginAndRESTConnections() throws Throwable
  {
    IProject project = project("2.1.3");
    // Gives the project a minimal application descriptor before its context is created and
    // initialized.
    Workspace.write(project, "adf/META-INF/maf-application.xml",
      "<adfmf:application xmlns:adfmf=\"http://xmlns.oracle.com/adf/mf\" id=\"app\" name=\"App\"/>");
    IConnectionContext context = DTRTUtil.createContext(project, IConnectionContext.class);
    context.initialize(project, null);
    try
    {
      IUIConnectionCommand create = context.createCommand(IUIConnectionCommand.class);
      // The create command opens the wizard whose first Next leads to the login pages; the opener
      // blocks inside execute until the dialog closes.
      drive(shell -> context.setExecuteCommand(create.setType(IUIConnectionCommand.TYPE.create).setMobileAssemblyProject(project)
        .setShell(shell)).execute(null), dialog -> {
          List<Text> texts = next(dialog);
          // The first Next shows the login name (text 0) and the idle timeout (text 1), which is
          // read back later as "30".
          type(dialog, texts.get(0), "appLogin");
          texts.get(1).setText("30");
          texts = next(dialog);
          // The logout URL is set in full first; both URLs are then typed key by key, so every
          // partial value is checked for errors.
          texts.get(1).setText("http://example.com/logout");
          type(dialog, texts.get(0), "http://example.com/login");
          type(dialog, texts.get(1), "http://example.com/logout");
          finish(dialog);
        });
      drive(shell -> newRESTConnection(context, shell), dialog -> {
        List<Text> texts = texts(dialog);
        texts.get(0).setText("orders");
        texts.get(1).setText("https://example.com/orders");
        // The policy is checked and its preemptive property overridden, which is read back later
        // with the value "true".
        policy(dialog, "oracle/http_basic_auth_over_ssl_client_policy", "preemptive");
        // The URL page's check box adds the login pages; the next Next shows the choice between a
        // new and an existing login connection.
        click(checkBox(dialog));
        next(dialog);
        // a new login connection may not take the name of the existing one
        next(dialog).get(0).setText("appLogin");
        settle();
        assertEquals("A connection named 'appLogin' already exists.", dialog.getCurrentPage().getErrorMessage());
        // Back returns to the choice page, where picking the existing connection makes Finish
        // available without a new login page.
        click(button(dialog.getShell(), IDialogConstants.BACK_LABEL));
        click(button(dialog.getShell(), "Use an existing connection:"));
        assertTrue(finishButton(dialog).isEnabled());
        finish(dialog);
      });
      // No check box here, so customers gets no credential store key, as checked further down.
      drive(shell -> newRESTConnection(context, shell), dialog -> {
        List<Text> texts = texts(dialog);
        texts.get(0).setText("customers");
        texts.get(1).setText("https://example.com/customers");
        policy(dialog, "oracle/wss_http_token_client_policy", null);
        finish(dialog);
      });
    }
    finally
    {
      // Disposed in finally so a failed assertion still releases the context.
      context.dispose();
    }

    // both edited through the connection command, as the connections view runs it
    IConnectionContext edit = DTRTUtil.createContext(project, IConnectionContext.class);
    edit.initialize(project, null);
    try
    {
      drive(shell -> modify(edit, shell, "appLogin"), dialog -> {
        // For the login connection the URL page is one Next away; text 1 there is the logout URL.
        List<Text> texts = next(dialog);
        type(dialog, texts.get(1), "http://example.com/signout");
        finish(dialog);
      });
      drive(shell -> modify(edit, shell, "customers"), dialog -> {
        type(dialog, texts(dialog).get(1), "https://example.com/v2/customers");
        finish(dialog);
      });
    }
    finally
    {
      edit.dispose();
    }

    // A third context reads back all that the wizards and the edits saved.
    IConnectionContext read = DTRTUtil.createContext(project, IConnectionContext.class);
    read.initialize(project, null);
    try
    {
      HTTPBasicConnection login = ConnectionsUtil.getConnection(read, HTTPBasicConnection.class, "appLogin");
      assertEquals("http://example.com/login", login.getLoginURL());
      assertEquals("http://example.com/signout", login.getLogoutURL());
      assertEquals("30", login.getIdleTimeout());
      // A login connection's credential store key is its own name; orders, set to use it, carries
      // the same key.
      assertEquals("appLogin", login.getADFCredentialStoreKey());
      assertEquals("appLogin", ConnectionsUtil.getConnection(read, URLConnection.class, "orders").getADFCredentialStoreKey());
      URLConnection customers = ConnectionsUtil.getConnection(read, URLConnection.class, "customers");
      assertEquals("https://example.com/v2/customers", customers.getURL());
      assertNull(customers.getADFCredentialStoreKey());
      PolicySet.PolicyReference basic = RESTServicePolicyUtil.loadOWSMPolicies(read, "orders").get(0);
      assertEquals("oracle/http_basic_auth_over_ssl_client_policy", basic.getURI());
      assertEquals("preemptive", basic.getOverrideProperties().get(0).getName());
      assertEquals("true", basic.getOverrideProperties().get(0).getValue());
      List<? extends PolicySet.PolicyReference> token = RESTServicePolicyUtil.loadOWSMPolicies(read, "customers");
      assertEquals(1, token.size());
      assertEquals("oracle/wss_http_token_client_policy", token.get(0).getURI());
      // Three connections: appLogin, orders and customers, since orders took the existing login
      // rather than a new one.
      assertEquals(3, read.getMobileConnections().size());
      for (IMobileConnection connection : read.getMobileConnections())
      {
        IStatus status = ConnectionsUtil.validate(read, ((ConnectionObject)connection).getConnection());
        assertTrue(connection.getId() + ": " + status, status.isOK());
      }
    }
    finally
    {
      read.dispose();
    }
  }

  @Test
  public void theLoginPagesFollowTheChosenTypeAndRefuseAnInvalidSessionTimeout() throws Throwable
  {
    Host.run(RESTConnectionWizardTest.class, "loginPages");
  }

  public static void loginPages() throws Throwable
  {
    IProject project = project("2.1.3");
    Workspace.write(project, "adf/META-INF/maf-application.xml",
      "<adfmf:application xmlns:adfmf=\"http://xmlns.oracle.com/adf/mf\" id=\"app\" name=\"App\"/>");
    // Seeds a login connection so the "Use an existing connection" option has one to offer.
    Workspace.write(project, CONNECTIONS, """
      <?xml version="1.0" encoding="UTF-8"?>
      <References version="1.3" xmlns="http://xmlns.oracle.com/adf/jndi">
        <Reference name="appLogin" className="oracle.adf.model.connection.adfmf.LoginConnection" adfCredentialStoreKey="appLogin" xmlns="">
          <Factory className="oracle.adf.model.connection.adfmf.LoginConnectionFactory"/>
          <RefAddresses><XmlRefAddr addrType="adfmfLogin"><Contents>
            <login url="http://example.com/login"/>
            <logout url="http://example.com/logout"/>
          </Contents></XmlRefAddr></RefAddresses>
        </Reference>
      </References>
      """);
    IConnectionContext context = DTRTUtil.createContext(project, IConnectionContext.class);
    context.initialize(project, null);
    try
    {
      // OAuth2 picked, then an existing connection, then a new one again: the pages are OAuth2's
      drive(shell -> newRESTConnection(context, shell), dialog -> {
        List<Text> texts = texts(dialog);
        texts.get(0).setText("orders");
        texts.get(1).setText("https://example.com/orders");
        click(checkBox(dialog));
        next(dialog);
        // The login types are the page's first SWT List; setSelection fires no event, so Selection
        // is sent by hand.
        org.eclipse.swt.widgets.List types = find(dialog.getCurrentPage().getControl(), org.eclipse.swt.widgets.List.class).get(0);
        types.setSelection(types.indexOf("OAuth"));
        types.notifyListeners(SWT.Selection, new Event());
        // Switching to an existing connection and back to a new one must keep OAuth chosen, as the
        // next page's title shows.
        click(button(dialog.getShell(), "Use an existing connection:"));
        click(button(dialog.getShell(), "New connection:"));
        next(dialog);
        assertEquals("OAuth2 Options", dialog.getCurrentPage().getTitle());
      });
      drive(shell -> newRESTConnection(context, shell), dialog -> {
        List<Text> texts = texts(dialog);
        texts.get(0).setText("customers");
        texts.get(1).setText("https://example.com/customers");
        click(checkBox(dialog));
        next(dialog);
        // The second Next shows the new login's name (text 0) and session timeout (text 2).
        texts = next(dialog);
        texts.get(0).setText("customersLogin");
        texts.get(2).setText("eight hours");
        // The timeout reaches the connection only after a pause, so the error appears only after
        // settle.
        settle();
        assertEquals("Session timeout is invalid: Timeouts must be whole numbers of seconds", dialog.getCurrentPage().getErrorMessage());
        assertFalse(finishButton(dialog).isEnabled());
        texts.get(2).setText("3600");
        settle();
        assertNull(dialog.getCurrentPage().getErrorMessage());
        texts = next(dialog);
        texts.get(1).setText("http://example.com/logout");
        type(dialog, texts.get(0), "http://example.com/login");
        type(dialog, texts.get(1), "http://example.com/logout");
        finish(dialog);
      });
    }
    finally
    {
      context.dispose();
    }
    IConnectionContext read = DTRTUtil.createContext(project, IConnectionContext.class);
    read.initialize(project, null);
    try
    {
      // The session timeout is kept as the typed string "3600".
      assertEquals("3600", ConnectionsUtil.getConnection(read, HTTPBasicConnection.class, "customersLogin").getSessionTimeout());
      assertEquals("customersLogin", ConnectionsUtil.getConnection(read, URLConnection.class, "customers").getADFCredentialStoreKey());
    }
    finally
    {
      read.dispose();
    }
  }

  private static void newRESTConnection(IConnectionContext context, Shell shell)
  {
    // Like the opener in drive(IProject, …), but it uses a context the caller owns and disposes.
    IConnectionContext.IConnectionWizard wizard = context.createConnectionWizard(shell);
    wizard.setAddress("http://example.com/api");
    wizard.open();
  }

  private static void modify(IConnectionContext context, Shell shell, String name) throws Exception
  {
    // With no connection of that id, get() throws; drive records it as the opener's failure.
    IMobileConnection connection = context.getMobileConnections().stream().filter(c -> name.equals(c.getId())).findFirst().get();
    IUIConnectionCommand command = context.createCommand(IUIConnectionCommand.class);
    context.setExecuteCommand(command.setType(IUIConnectionCommand.TYPE.modify).setMobileConnection(connection).setShell(shell)).execute(null);
  }

  private static Button checkBox(WizardDialog dialog)
  {
    // The first check-style button on the current page; the URL page is expected to hold a single
    // check box.
    return find(dialog.getCurrentPage().getControl(), Button.class).stream().filter(b -> (b.getStyle() & SWT.CHECK) != 0).findFirst().get();
  }

  /**
   * Checks a policy in the policies of the URL page and, given a property, overrides it as a user
   * does: the policy's properties dialog, its Add, the property picked in the list dialog and the
   * first value taken.
   */
  private static void policy(WizardDialog dialog, String uri, String property)
  {
    Table table = find(dialog.getCurrentPage().getControl(), Table.class).get(0);
    // The policy row is matched by its text being exactly the URI.
    TableItem item = Arrays.stream(table.getItems()).filter(i -> uri.equals(i.getText())).findFirst().get();
    // setChecked fires no event, so a Selection with detail CHECK is sent, as a click on the box
    // would send it.
    item.setChecked(true);
    Event check = new Event();
    check.item = item;
    check.detail = SWT.CHECK;
    table.notifyListeners(SWT.Selection, check);
    if (property == null)
      return;
    // A plain selection then makes the row the one that the override link acts on.
    table.setSelection(item);
    Event select = new Event();
    select.item = item;
    table.notifyListeners(SWT.Selection, select);
    Display display = table.getDisplay();
    Throwable[] failure = new Throwable[1];
    // The link at the end opens a modal dialog and blocks in its event loop, so the work inside is
    // queued first. The outer runnable finds the properties dialog once it is open and queues the
    // inner one before Add blocks again in the list dialog.
    display.asyncExec(() -> {
      Shell properties = shell(display, TitleAreaDialog.class);
      try
      {
        display.asyncExec(() -> {
          Shell list = shell(display, ListDialog.class);
          try
          {
            // The expected property must already be the first selected entry of the list dialog.
            assertEquals(property, ((ListDialog)list.getData()).getTableViewer().getTable().getSelection()[0].getText());
            click(button(list, IDialogConstants.OK_LABEL));
          }
          catch (Throwable e)
          {
            // Closing the dialog ends its modal loop, so the failure is reported instead of the
            // test hanging.
            failure[0] = e;
            list.close();
          }
        });
        activate(link(properties, "Add"));
        click(button(properties, IDialogConstants.OK_LABEL));
      }
      catch (Throwable e)
      {
        failure[0] = e;
        properties.close();
      }
    });
    // Returns only after the properties dialog has closed, when any failure of the queued work is
    // known.
    activate(link((Composite)dialog.getCurrentPage().getControl(), "Override Policy Properties"));
    if (failure[0] != null)
      throw new AssertionError(failure[0]);
  }

  /**
   * The shell of the open dialog of a type, other than the wizard's.
   */
  private static Shell shell(Display display, Class<?> dialog)
  {
    // WizardDialog is itself a TitleAreaDialog, so it is excluded when the properties dialog is
    // looked up.
    return Arrays.stream(display.getShells()).filter(s -> dialog.isInstance(s.getData()) && !(s.getData() instanceof WizardDialog))
      .findFirst().get();
  }

  private static void activate(ImageHyperlink link)
  {
    // The link must be enabled to act; its tooltip serves as the failure message.
    assertTrue(link.getToolTipText(), link.isEnabled());
    Widgets.activate(link);
  }

  private static IProject project() throws Exception
  {
    // Version 2.0.0 for the tests of the plain URL page.
    return project("2.0.0");
  }

  private static IProject project(String runtime) throws Exception
  {
    IProject project = Workspace.createProject("rest");
    // The mobileRuntimeVersion written here sets the runtime the wizards work against; the login
    // and policy scenarios use 2.1.3.
    Workspace.write(project, ".oepe", "<metadata xmlns=\"http://xmlns.oracle.com/oepe/metadata/1.0\" mobileRuntimeVersion=\"" + runtime + "\"/>");
    return project;
  }

  /**
   * Opens the wizard for a new connection to an address and lets the user act on its dialog.
   */
  private static void drive(IProject project, Consumer<WizardDialog> user) throws Throwable
  {
    // A context per call, disposed once the dialog has closed.
    IConnectionContext context = DTRTUtil.createContext(project, IConnectionContext.class);
    context.initialize(project, null);
    try
    {
      drive(shell -> {
        IConnectionContext.IConnectionWizard wizard = context.createConnectionWizard(shell);
        wizard.setAddress("http://example.com/api");
        wizard.open();
      }, user);
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * Unlike Consumer, an opener may throw checked exceptions, such as those of the connection
   * command's execute.
   */
  interface Opener
  {
    void open(Shell shell) throws Exception;
  }

  /**
   * Lets the opener open a wizard dialog on a shell and the user act on it.
   */
  private static void drive(Opener opener, Consumer<WizardDialog> user) throws Throwable
  {
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    Throwable[] failure = new Throwable[1];
    // Cleared when the opener returns, so a callback still queued then does nothing.
    boolean[] opened = { true };
    try
    {
      // after what the pages defer to the first turns of the event loop
      display.asyncExec(() -> display.asyncExec(() -> {
        if (!opened[0])
          return;
        WizardDialog dialog = null;
        // The wizard is found among the display's shells by the dialog each holds as its data.
        for (Shell open : display.getShells())
          if (open.getData() instanceof WizardDialog)
            dialog = (WizardDialog)open.getData();
        try
        {
          user.accept(dialog);
        }
        catch (Throwable e)
        {
          failure[0] = e;
        }
        finally
        {
          // Closing ends the modal loop so the opener returns; a dialog that Finish has already
          // closed has no shell and is skipped.
          if (dialog.getShell() != null)
            dialog.close();
        }
      }));
      // the default realm of data binding, as the workbench sets it
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        try
        {
          // Blocks until the wizard dialog closes.
          opener.open(shell);
        }
        catch (Exception e)
        {
          failure[0] = e;
        }
      });
    }
    finally
    {
      opened[0] = false;
      shell.dispose();
    }
    // The failure is rethrown on the calling thread after the dialog is gone; the opener's, set
    // later, replaces the user's.
    if (failure[0] != null)
      throw failure[0];
  }

  private static List<Text> texts(WizardDialog dialog)
  {
    // In the order find returns them, which the scenarios index by position.
    return find(dialog.getCurrentPage().getControl(), Text.class);
  }

  private static Button finishButton(WizardDialog dialog)
  {
    return button(dialog.getShell(), IDialogConstants.FINISH_LABEL);
  }

  /**
   * Presses Next and answers the texts of the page it shows.
   */
  private static List<Text> next(WizardDialog dialog)
  {
    // Answers the texts of the page shown after Next, so callers can index them at once.
    click(button(dialog.getShell(), IDialogConstants.NEXT_LABEL));
    return texts(dialog);
  }

  /**
   * Types the value a key at a time; the page takes each that is more than a URL scheme.
   */
  private static void type(WizardDialog dialog, Text text, String value)
  {
    for (int i = 1; i <= value.length(); i++)
    {
      String typed = value.substring(0, i);
      text.setText(typed);
      if (!"http://".startsWith(typed) && !"https://".startsWith(typed))
        assertNull(typed, dialog.getCurrentPage().getErrorMessage());
    }
    // Some values reach the connection only after a pause, so the final value is checked again
    // after settling.
    settle();
    assertNull(value, dialog.getCurrentPage().getErrorMessage());
  }

  /**
   * Lets the pages take what was typed: some texts reach the connection only after a pause.
   */
  private static void settle()
  {
    // Must run on the UI thread, where getCurrent returns the display.
    Display display = Display.getCurrent();
    boolean[] waited = new boolean[1];
    // Events, including deferred page updates, are dispatched until the 300 ms timer fires; the
    // loop sleeps while there is nothing to dispatch.
    display.timerExec(300, () -> waited[0] = true);
    while (!waited[0])
      if (!display.readAndDispatch())
        display.sleep();
  }

  private static void finish(WizardDialog dialog)
  {
    click(finishButton(dialog));
  }
}
