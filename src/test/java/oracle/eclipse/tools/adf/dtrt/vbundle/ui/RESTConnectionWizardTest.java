package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * The REST connection wizard as the connections command opens it: its URL page typed into, and
 * Finish pressed, in a project whose runtime predates the OWSM policies (whose viewer needs the
 * workbench's list dialog).
 */
public class RESTConnectionWizardTest
{
  private static final String CONNECTIONS = "adf/META-INF/connections.xml";

  @Test
  public void finishWritesTheTypedConnection() throws Throwable
  {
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
      assertEquals("http://example.com/api", texts.get(1).getText());
      texts.get(0).setText("orders");
      texts.get(1).setText("https://example.com/orders");
      assertNull(dialog.getCurrentPage().getErrorMessage());
      try
      {
        finishButton(dialog).notifyListeners(SWT.Selection, null);
      }
      catch (LinkageError e)
      {
        // after saving, Finish shows the connections view of the workbench, which is not running
      }
    });
    String xml = Workspace.read(project.getFile(CONNECTIONS));
    assertTrue(xml, xml.contains("<Reference className=\"oracle.adf.model.connection.url.HttpURLConnection\" name=\"orders\""));
    assertTrue(xml, xml.contains("<urlconnection name=\"orders\" url=\"https://example.com/orders\"/>"));
  }

  public static void invalidInput() throws Throwable
  {
    IProject project = project();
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
    String before = Workspace.read(connections);
    drive(project, dialog -> {
      IWizardPage page = dialog.getCurrentPage();
      List<Text> texts = texts(dialog);
      assertEquals("Connection name cannot be empty.", page.getErrorMessage());
      texts.get(0).setText("orders");
      assertEquals("A connection named 'orders' already exists.", page.getErrorMessage());
      texts.get(0).setText("customers");
      texts.get(1).setText("ftp://example.com/customers");
      assertEquals("The scheme of 'ftp://example.com/customers' is not supported; use one of: http, https", page.getErrorMessage());
      assertFalse(page.isPageComplete());
      assertFalse(finishButton(dialog).isEnabled());
      texts.get(1).setText("   ");
      assertEquals("Connection URL cannot be empty.", page.getErrorMessage());
    });
    assertEquals(before, Workspace.read(connections));
  }

  private static IProject project() throws Exception
  {
    IProject project = Workspace.createProject("rest");
    Workspace.write(project, ".oepe", "<metadata xmlns=\"http://xmlns.oracle.com/oepe/metadata/1.0\" mobileRuntimeVersion=\"2.0.0\"/>");
    return project;
  }

  /**
   * Opens the wizard for a new connection to an address and lets the user act on its dialog.
   */
  private static void drive(IProject project, Consumer<WizardDialog> user) throws Throwable
  {
    IConnectionContext context = DTRTUtil.createContext(project, IConnectionContext.class);
    context.initialize(project, null);
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    Throwable[] failure = new Throwable[1];
    try
    {
      IConnectionContext.IConnectionWizard wizard = context.createConnectionWizard(shell);
      wizard.setAddress("http://example.com/api");
      // after what the pages defer to the first turns of the event loop
      display.asyncExec(() -> display.asyncExec(() -> {
        WizardDialog dialog = null;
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
          if (dialog.getShell() != null)
            dialog.close();
        }
      }));
      wizard.open();
    }
    finally
    {
      shell.dispose();
      context.dispose();
    }
    if (failure[0] != null)
      throw failure[0];
  }

  private static List<Text> texts(WizardDialog dialog)
  {
    List<Text> texts = new ArrayList<Text>();
    collect((Composite)dialog.getCurrentPage().getControl(), Text.class, texts);
    return texts;
  }

  private static Button finishButton(WizardDialog dialog)
  {
    List<Button> buttons = new ArrayList<Button>();
    collect(dialog.getShell(), Button.class, buttons);
    return buttons.stream().filter(b -> IDialogConstants.FINISH_LABEL.equals(b.getText())).findFirst().get();
  }

  private static <T> void collect(Composite composite, Class<T> type, List<T> found)
  {
    for (Control child : composite.getChildren())
    {
      if (type.isInstance(child))
        found.add(type.cast(child));
      else if (child instanceof Composite)
        collect((Composite)child, type, found);
    }
  }
}
