/*
 * One test creates an orders URL connection with basic security through a feature context opened
 * on a view project and its assembly. It saves, then checks connections.xml and jps-config.xml as
 * text. It then changes the same connection to a new URL without security and checks the text
 * again. After each save, saved opens a separate connection context on the assembly to read the
 * connection back, so the checks cover what was written to disk rather than the in-memory state.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IModifyURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * The URL connection commands of the feature context: a connection created with basic security keeps
 * its user name and password in the application's credential store, and a modification without
 * security removes them.
 */
public class URLConnectionCommandTest
{
  /**
   * Application descriptor for the assembly project, which also receives connections.xml and
   * jps-config.xml.
   */
  static final String APPLICATION = """
      <?xml version="1.0" encoding="UTF-8"?>
      <adfmf:application xmlns:adfmf="http://xmlns.oracle.com/adf/mf" id="com.example.shop" name="Shop" version="1.0"/>
      """;

  /**
   * Feature file for the view project; its one remote URL content refers to the connection name
   * orders, which the commands use.
   */
  static final String FEATURES = """
      <?xml version="1.0" encoding="UTF-8" ?>
      <adfmf:features xmlns:adfmf="http://xmlns.oracle.com/adf/mf">
        <adfmf:feature id="web" name="Web">
          <adfmf:content id="web.1">
            <adfmf:remoteURL connection="orders"/>
          </adfmf:content>
        </adfmf:feature>
      </adfmf:features>
      """;

  /** A connection as the URL connection dialogs give it to the commands. */
  static IURLConnection connection(String name, final String url, final IURLConnection.SecurityType type,
                                   final String user, final String password)
  {
    // Anonymous subclass that overrides only getURL and getSecurity; the name goes through the
    // constructor.
    return new oracle.eclipse.tools.adf.dtrt.util.URLConnection(name)
    {
      @Override
      public String getURL()
      {
        return url;
      }

      @Override
      public ISecurity getSecurity()
      {
        // Each call builds a new BasicSecurity with realm shop and sets user and password in an
        // instance initializer; the NONE case passes null to both setters.
        return new BasicSecurity(type, "shop")
        {
          {
            setUserName(user);
            setPassword(password);
          }
        };
      }
    };
  }

  @Test
  public void createAndModifyKeepTheCredentialsInTheCredentialStore() throws Throwable
  {
    // The string matches the name of the static method below.
    Host.run(URLConnectionCommandTest.class, "createAndModify");
  }

  public static void createAndModify() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    Workspace.write(assembly, "adf/META-INF/maf-application.xml", APPLICATION);
    Workspace.write(view, "src/META-INF/maf-features.xml", FEATURES);
    // Handle only; the test never writes this file, and the saved create command produces it.
    IFile connections = assembly.getFile("adf/META-INF/connections.xml");
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class);
    // The feature context takes both projects, assembly first and view second.
    context.initialize(assembly, view, null, null);
    try
    {
      IMobileApplication application = context.getMobileApplication();
      ICreateURLConnectionCommand create = context.createCommand(ICreateURLConnectionCommand.class);
      create.setApplication(application).setURLConnection(
          connection("orders", "https://example.com/orders", IURLConnection.SecurityType.BASIC, "scott", "tiger"));
      context.setExecuteCommand(create).execute(null);
      context.save(null);

      String text = Workspace.read(connections);
      // The connection names its credentials by the key orders, and the password appears only as
      // an empty secure reference, never as its plain value.
      assertTrue(text, text.contains("credentialStoreKey=\"orders\""));
      assertTrue(text, text.contains("<SecureRefAddr addrType=\"password\"/>"));
      assertFalse(text, text.contains("tiger"));
      // the new credential store configuration holds its provider once
      String jps = Workspace.read(assembly.getFile("adf/META-INF/jps-config.xml"));
      // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
      // number of occurrences: one occurrence gives two pieces, hence 1.
      assertEquals(jps, 1, jps.split("SecretStore-based CSF provider", -1).length - 1);
      // The lookup object carries only the name orders.
      assertTrue(application.getURLConnections().contains(new oracle.eclipse.tools.adf.dtrt.util.URLConnection("orders")));
      // A null holder skips the check in saved that the store is empty, since credentials are
      // expected at this point.
      IURLConnection.ISecurity security = saved(assembly, null);
      assertEquals(IURLConnection.SecurityType.BASIC, security.getType());
      assertEquals("shop", security.getRealm());
      assertEquals("scott", security.getUserName());
      // A fresh context reads the password back although connections.xml lacks it, so the value
      // was stored outside that file.
      assertEquals("tiger", security.getPassword());

      IModifyURLConnectionCommand modify = context.createCommand(IModifyURLConnectionCommand.class);
      modify.setApplication(application).setURLConnection(
          connection("orders", "https://example.com/v2", IURLConnection.SecurityType.NONE, null, null));
      context.setExecuteCommand(modify).execute(null);
      context.save(null);

      text = Workspace.read(connections);
      assertTrue(text, text.contains("url=\"https://example.com/v2\""));
      // With security NONE, every security element and attribute must be gone from the saved
      // connection.
      assertFalse(text, text.contains("SecureRefAddr") || text.contains("credentialStoreKey") || text.contains("authentication"));
      // One-element array used as an out-parameter: saved writes the URL it reads into slot 0.
      String[] url = new String[1];
      assertEquals(IURLConnection.SecurityType.NONE, saved(assembly, url).getType());
      assertEquals("https://example.com/v2", url[0]);
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * @return the security of the connection as a new context reads it from the saved files
   */
  static IURLConnection.ISecurity saved(IProject assembly, String[] url) throws Exception
  {
    // A context separate from the caller's, so only saved files are seen.
    IConnectionContext context = DTRTUtil.createContext(assembly, IConnectionContext.class);
    context.initialize(assembly, null);
    try
    {
      // get(0) expects orders to be the first connection; the casts reach this package's classes
      // for the manager URI and the concrete connection.
      ConnectionObject object = (ConnectionObject)context.getMobileConnections().get(0);
      URLConnection connection = (URLConnection)object.getConnection();
      if (url != null)
      {
        url[0] = connection.getURL();
        // When a URL holder is passed, the case after the change, the credential store must hold
        // nothing under the key orders.
        assertEquals(null, CredentialsUtil.getCredentials(java.net.URI.create(object.getManagerURI()), "orders"));
      }
      IURLConnection.ISecurity security = connection.getSecurity();
      // The result is dropped; the user name is read while the context is still open, before
      // finally disposes it.
      security.getUserName();
      return security;
    }
    finally
    {
      context.dispose();
    }
  }
}
