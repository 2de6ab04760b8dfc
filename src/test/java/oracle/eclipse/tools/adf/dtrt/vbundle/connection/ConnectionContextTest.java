/*
 * Tests the connection context on adf/META-INF/connections.xml. Each scenario runs through
 * Host.run by name, writes the file into a fresh project, and opens a context with
 * DTRTUtil.createContext followed by initialize. Connections are added through an
 * IConnectionCreator used as create, then persist, then dispose. The results are checked in the
 * saved file, in a reopened context or in src/META-INF/wsm-assembly.xml. redoAndUndoImport instead
 * drives import commands through the undo and redo of a mobile application context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * The connection context on the connections file of an application: its connections, and the URL
 * connections its creator adds, with a login connection and OWSM policies, and saves.
 */
public class ConnectionContextTest
{
  /**
   * svc is a URL connection whose adfCredentialStoreKey points to svcLogin, a login connection
   * with login and logout URLs that loads as an HTTPBasicConnection.
   */
  static final String CONNECTIONS = """
      <?xml version="1.0" encoding="UTF-8" ?>
      <References xmlns="http://xmlns.oracle.com/adf/jndi">
        <Reference name="svc" className="oracle.adf.model.connection.url.HttpURLConnection" adfCredentialStoreKey="svcLogin" xmlns="">
          <Factory className="oracle.adf.model.connection.url.URLConnectionFactory"/>
          <RefAddresses>
            <XmlRefAddr addrType="svc">
              <Contents>
                <urlconnection name="svc" url="http://example.com/rest"/>
              </Contents>
            </XmlRefAddr>
          </RefAddresses>
        </Reference>
        <Reference name="svcLogin" className="oracle.adf.model.connection.adfmf.LoginConnection" adfCredentialStoreKey="svcLogin" xmlns="">
          <Factory className="oracle.adf.model.connection.adfmf.LoginConnectionFactory"/>
          <RefAddresses>
            <XmlRefAddr addrType="adfmfLogin">
              <Contents>
                <login url="http://example.com/login"/>
                <logout url="http://example.com/logout"/>
              </Contents>
            </XmlRefAddr>
          </RefAddresses>
        </Reference>
      </References>
      """;

  @Test
  public void loadsConnectionsAndCreatesAURLConnectionThatIsSaved() throws Throwable
  {
    Host.run(ConnectionContextTest.class, "loadAndCreate");
  }

  public static void loadAndCreate() throws Exception
  {
    IProject project = Workspace.createProject("connections");
    IFile file = Workspace.write(project, "adf/META-INF/connections.xml", CONNECTIONS);
    IConnectionContext context = DTRTUtil.createContext(project, IConnectionContext.class);
    try
    {
      context.initialize(project, null);
      List<? extends IMobileConnection> connections = context.getMobileConnections();
      assertEquals(2, connections.size());
      // Connections come back in file order: index 0 is svc and index 1 is svcLogin.
      ConnectionObject url = (ConnectionObject)connections.get(0);
      assertTrue(url.getConnection() instanceof URLConnection);
      assertTrue(connections.get(1) instanceof ConnectionObject
          && ((ConnectionObject)connections.get(1)).getConnection() instanceof HTTPBasicConnection);
      assertEquals("http://example.com/rest", ((URLConnection)url.getConnection()).getURL());

      IConnectionContext.IConnectionCreator creator = context.createConnectionCreator();
      // The name svc is taken by a connection with another URL, so a new connection is made under
      // the first free derived name, svc_1.
      IConnectionContext.IConnectionCreatorResult result = creator.createConnection("svc", "https://example.org/api", "Login", false);
      assertTrue(result.isNewConnection());
      assertEquals("svc_1", result.getConnectionName());
      // persist writes the file itself, so afterwards the context has nothing left to save and
      // already lists three connections, with svc_1 last.
      creator.persist(null);
      creator.dispose();

      String text = Workspace.read(file);
      assertTrue(text, text.contains("<urlconnection name=\"svc_1\" url=\"https://example.org/api\"/>"));
      assertFalse(context.needsSaving());
      connections = context.getMobileConnections();
      assertEquals(3, connections.size());
      assertEquals("svc_1", connections.get(2).getId());

      // reusing svc keeps its own credential settings
      creator = context.createConnectionCreator();
      // The same name with the same URL reuses svc and creates nothing; the true flag here must
      // not change svc's credential key, which the reopened context checks below.
      assertFalse(creator.createConnection("svc", "http://example.com/rest", "Login", true).isNewConnection());
      creator.persist(null);
      creator.dispose();
    }
    finally
    {
      context.dispose();
    }
    // A second context reads only what was written to disk.
    context = DTRTUtil.createContext(project, IConnectionContext.class);
    try
    {
      context.initialize(project, null);
      assertEquals("svcLogin", ConnectionsUtil.getConnection(context, URLConnection.class, "svc").getADFCredentialStoreKey());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void createsAURLConnectionWithALoginConnectionAndOWSMPolicies() throws Throwable
  {
    Host.run(ConnectionContextTest.class, "createWithLoginAndPolicies");
  }

  public static void createWithLoginAndPolicies() throws Exception
  {
    IProject project = Workspace.createProject("connections");
    IFile file = Workspace.write(project, "adf/META-INF/connections.xml", CONNECTIONS);
    IConnectionContext context = DTRTUtil.createContext(project, IConnectionContext.class);
    try
    {
      context.initialize(project, null);
      // Index 1 is svcLogin, used as the model for the new login connection.
      HTTPBasicConnection login = (HTTPBasicConnection)((ConnectionObject)context.getMobileConnections().get(1)).getConnection();
      IConnectionContext.IConnectionCreator creator = context.createConnectionCreator();
      // With a login connection set before createConnection, the new login connection is named
      // from the new URL connection plus the suffix "Login": svc_1 + Login = svc_1Login. It copies
      // the login and logout URLs of svcLogin.
      creator.setLoginConnection(login);
      creator.createConnection("svc", "https://example.org/api", "Login", false);
      Map<String, String> overrides = Collections.singletonMap("preemptive", "true");
      Map<String, Map<String, String>> policies = new HashMap<String, Map<String, String>>();
      policies.put("oracle/http_basic_auth_over_ssl_client_policy", overrides);
      // An unknown policy URI is dropped: only one reference is loaded below, and wsm-assembly.xml
      // never mentions it.
      policies.put("oracle/not_a_known_policy", Collections.<String, String>emptyMap());
      creator.setPolicies(policies);
      creator.persist(null);
      creator.dispose();

      HTTPBasicConnection created = ConnectionsUtil.getConnection(context, HTTPBasicConnection.class, "svc_1Login");
      assertEquals("svc_1Login", created.getADFCredentialStoreKey());
      assertEquals("http://example.com/login", created.getLoginURL());
      assertEquals("http://example.com/logout", created.getLogoutURL());
      assertTrue(ConnectionsUtil.validate(context, created).isOK());
      URLConnection url = ConnectionsUtil.getConnection(context, URLConnection.class, "svc_1");
      assertEquals("svc_1Login", url.getADFCredentialStoreKey());
      assertTrue(Workspace.read(file).contains("adfCredentialStoreKey=\"svc_1Login\""));

      List<? extends PolicySet.PolicyReference> references = RESTServicePolicyUtil.loadOWSMPolicies(context, "svc_1");
      assertEquals(1, references.size());
      assertEquals("oracle/http_basic_auth_over_ssl_client_policy", references.get(0).getURI());
      assertEquals("preemptive", references.get(0).getOverrideProperties().get(0).getName());
      assertEquals("true", references.get(0).getOverrideProperties().get(0).getValue());
      String owsm = Workspace.read(project.getFile("src/META-INF/wsm-assembly.xml"));
      assertTrue(owsm, owsm.contains("MODULE('svc_1') and PATH('https://example.org/api')")
          && !owsm.contains("not_a_known_policy"));
      // Policies belong to svc_1 alone; the reused name svc gets none.
      assertTrue(RESTServicePolicyUtil.loadOWSMPolicies(context, "svc").isEmpty());

      // as the connection wizard saves them: the policies of the connection replaced, then removed
      IDTRTManager manager = DTRTvContextUtil.getManager(context);
      // setPolicies replaces the whole list, and the change reaches wsm-assembly.xml only on
      // context.save.
      url.setPolicies(manager, Arrays.asList("oracle/http_cookie_client_policy", "oracle/wss_http_token_client_policy"));
      context.save(null);
      references = RESTServicePolicyUtil.loadOWSMPolicies(context, "svc_1");
      assertEquals(2, references.size());
      owsm = Workspace.read(project.getFile("src/META-INF/wsm-assembly.xml"));
      assertTrue(owsm, owsm.contains("oracle/wss_http_token_client_policy") && !owsm.contains("oracle/http_basic_auth_over_ssl_client_policy"));
      // An empty list removes every entry for svc_1 from wsm-assembly.xml.
      url.setPolicies(manager, Collections.<String>emptyList());
      context.save(null);
      assertTrue(RESTServicePolicyUtil.loadOWSMPolicies(context, "svc_1").isEmpty());
      assertFalse(Workspace.read(project.getFile("src/META-INF/wsm-assembly.xml")).contains("svc_1"));
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * An OAuth2 login connection with authorization and token endpoints and two scopes, spliced in
   * before </References> at the write below.
   */
  static final String OAUTH = """
        <Reference name="oauthLogin" className="oracle.adf.model.connection.adfmf.LoginConnection" adfCredentialStoreKey="oauthLogin" xmlns="">
          <Factory className="oracle.adf.model.connection.adfmf.LoginConnectionFactory"/>
          <RefAddresses>
            <XmlRefAddr addrType="adfmfLogin">
              <Contents>
                <oauthAuthorizationGrantType value="code"/>
                <oauthAuthorizationEndpoint url="http://example.com/authorize"/>
                <oauthTokenEndpoint url="http://example.com/token"/>
                <oauthScopes><oauthScope url="orders.read"/><oauthScope url="orders.write"/></oauthScopes>
              </Contents>
            </XmlRefAddr>
          </RefAddresses>
        </Reference>
      """;

  @Test
  public void createsURLConnectionsWithTheLoginConnectionLastGivenAndItsScopes() throws Throwable
  {
    Host.run(ConnectionContextTest.class, "createWithReplacedLogin");
  }

  /**
   * Creates plain, basic and secured, each given a different sequence of login connections, then
   * reopens the file to check which login connection each one ended up with.
   */
  public static void createWithReplacedLogin() throws Exception
  {
    IProject project = Workspace.createProject("connections");
    Workspace.write(project, "adf/META-INF/connections.xml", CONNECTIONS.replace("</References>", OAUTH + "</References>"));
    IConnectionContext context = DTRTUtil.createContext(project, IConnectionContext.class);
    try
    {
      context.initialize(project, null);
      HTTPBasicConnection basic = ConnectionsUtil.getConnection(context, HTTPBasicConnection.class, "svcLogin");
      OAUTH2Connection oauth = ConnectionsUtil.getConnection(context, OAUTH2Connection.class, "oauthLogin");
      // a login connection given, then taken back
      create(context, "plain", basic, null);
      // an OAuth2 login connection given, then replaced by an HTTP Basic one
      create(context, "basic", oauth, basic);
      // Given only the OAuth2 login, secured gets securedLogin with the token endpoint and both
      // scopes of oauthLogin.
      create(context, "secured", oauth);
    }
    finally
    {
      context.dispose();
    }
    context = DTRTUtil.createContext(project, IConnectionContext.class);
    try
    {
      context.initialize(project, null);
      // null was the last login given to plain, so plain has no credential key and no plainLogin
      // exists.
      assertNull(ConnectionsUtil.getConnection(context, URLConnection.class, "plain").getADFCredentialStoreKey());
      assertNull(ConnectionsUtil.getConnection(context, MobileLoginConnection.class, "plainLogin"));
      // oauth was replaced by basic, so basicLogin is an HTTP Basic connection with svcLogin's
      // login URL.
      assertEquals("basicLogin", ConnectionsUtil.getConnection(context, URLConnection.class, "basic").getADFCredentialStoreKey());
      assertEquals("http://example.com/login", ConnectionsUtil.getConnection(context, HTTPBasicConnection.class, "basicLogin").getLoginURL());
      OAUTH2Connection secured = ConnectionsUtil.getConnection(context, OAUTH2Connection.class, "securedLogin");
      assertEquals("http://example.com/token", secured.getTokenEndpoint());
      assertEquals(Arrays.asList("orders.read", "orders.write"), secured.getScopes());
    }
    finally
    {
      context.dispose();
    }
  }

  /** Creates and persists a URL connection, given the login connections in turn. */
  private static void create(IConnectionContext context, String name, MobileLoginConnection... logins) throws Exception
  {
    IConnectionContext.IConnectionCreator creator = context.createConnectionCreator();
    // setLoginConnection is called once for each element in order, so only the last one counts; a
    // null element sets null, as in create(context, "plain", basic, null).
    for (MobileLoginConnection login : logins)
      creator.setLoginConnection(login);
    creator.createConnection(name, "https://example.org/" + name, "Login", false);
    creator.persist(null);
    creator.dispose();
  }

  @Test
  public void undoingARedoneImportKeepsTheConnectionsThatAnotherImportCreated() throws Throwable
  {
    Host.run(ConnectionContextTest.class, "redoAndUndoImport");
  }

  public static void redoAndUndoImport() throws Exception
  {
    IProject project = Workspace.createProject("connections");
    Workspace.write(project, "adf/META-INF/maf-application.xml",
        "<adfmf:application xmlns:adfmf=\"http://xmlns.oracle.com/adf/mf\" id=\"app\" name=\"App\"/>");
    // The external file sits outside adf/META-INF, and its two connections are loaded through the
    // manager so they can be imported.
    IFile external = Workspace.write(project, "far/META-INF/connections.xml", CONNECTIONS);
    // The application's connections.xml does not exist yet; the first import creates it.
    IFile file = project.getFile("adf/META-INF/connections.xml");
    IMobileApplicationContext context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    try
    {
      IDTRTManager manager = DTRTvContextUtil.getManager(context);
      List<? extends Connection> connections = manager.loadConnectionElement(external).getConnections();
      // The cast gives access to undo and redo of a single command.
      OEPEExecutableContextImpl stack = (OEPEExecutableContextImpl)context;
      // the import of svc creates the file, and is undone
      ImportExternalConnectionCommand svc = context.createCommand(ImportExternalConnectionCommand.class);
      context.setExecuteCommand(svc.setConnection(connections.get(0))).execute(null);
      stack.undo(svc, null);
      // the import of svcLogin creates it again; svc is redone into it, and undone again
      ImportExternalConnectionCommand login = context.createCommand(ImportExternalConnectionCommand.class);
      context.setExecuteCommand(login.setConnection(connections.get(1))).execute(null);
      // svc is redone into the file that the svcLogin import created, then undone again; that undo
      // must remove svc alone and keep svcLogin.
      stack.redo(svc, null);
      stack.undo(svc, null);
      context.save(null);
      String text = Workspace.read(file);
      assertTrue(text, text.contains("name=\"svcLogin\"") && !text.contains("name=\"svc\""));
      // The loaded connections element, taken without creating one, ends with svcLogin as its only
      // connection name.
      assertEquals(Arrays.asList("svcLogin"), manager.getConnectionsElement(false).getConnectionNames());
    }
    finally
    {
      context.dispose();
    }
  }
}
