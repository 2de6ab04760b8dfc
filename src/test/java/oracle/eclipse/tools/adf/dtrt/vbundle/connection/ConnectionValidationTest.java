/*
 * Tests the validation of connections. A connections.xml is written from reference or a web
 * service template and loaded through an IConnectionContext. Each connection is checked with
 * ConnectionsUtil.validate, and text flattens the resulting status tree so that message fragments
 * can be matched.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/**
 * The validation of the connections of a connections file: the URL of a URL connection, the names
 * its contents repeat, and the names that must be unique in the file.
 */
public class ConnectionValidationTest
{
  public static String reference(String name, String contentsName, String url)
  {
    // name fills both the Reference name and its addrType, and contentsName fills the
    // urlconnection name; reference("renamed", "other", ...) gives names that do not match.
    return """
        <Reference name="%s" className="oracle.adf.model.connection.url.HttpURLConnection" xmlns="">
          <Factory className="oracle.adf.model.connection.url.URLConnectionFactory"/>
          <RefAddresses>
            <XmlRefAddr addrType="%s"><Contents><urlconnection name="%s" url="%s"/></Contents></XmlRefAddr>
          </RefAddresses>
        </Reference>
        """.formatted(name, name, contentsName, url);
  }

  @Test
  public void reportsInvalidURLsMismatchingNamesAndDuplicateNames() throws Throwable
  {
    Host.run(ConnectionValidationTest.class, "validate");
  }

  public static void validate() throws Exception
  {
    IProject project = Workspace.createProject("validation");
    // Eight references, each failing in at most one way; twice is written two times with different
    // URLs.
    Workspace.write(project, "adf/META-INF/connections.xml",
        "<References xmlns=\"http://xmlns.oracle.com/adf/jndi\">"
            + reference("good", "good", "https://example.com/api")
            + reference("file", "file", "file:/tmp/data.json")
            + reference("ftp", "ftp", "ftp://example.com/data")
            + reference("relative", "relative", "api/orders")
            + reference("broken", "broken", "http://exa mple.com")
            + reference("renamed", "other", "https://example.com/api")
            + reference("twice", "twice", "https://example.com/one")
            + reference("twice", "twice", "https://example.com/two")
            + "</References>");
    IConnectionContext context = DTRTUtil.createContext(project, IConnectionContext.class);
    try
    {
      context.initialize(project, null);
      List<String> messages = new ArrayList<String>();
      for (IMobileConnection connection : context.getMobileConnections())
      {
        IStatus status = ConnectionsUtil.validate(context, ((ConnectionObject)connection).getConnection());
        messages.add(connection.getId() + ": " + (status.isOK() ? "OK" : text(status)));
      }
      // Duplicates are both loaded, so there is one message for each of the eight references, in
      // file order.
      assertEquals(8, messages.size());
      assertEquals("good: OK", messages.get(0));
      // A file URI passes, but ftp is refused as an unsupported scheme.
      assertEquals("file: OK", messages.get(1));
      assertTrue(messages.get(2), messages.get(2).contains("The scheme of 'ftp://example.com/data' is not supported"));
      assertTrue(messages.get(3), messages.get(3).contains("'api/orders' is not an absolute URI"));
      assertTrue(messages.get(4), messages.get(4).contains("'http://exa mple.com' is not a valid URI"));
      assertTrue(messages.get(5), messages.get(5).contains("The names in the contents do not match connection 'renamed'"));
      // Both connections named twice are flagged, not only the second.
      for (int i = 6; i < 8; i++)
        assertTrue(messages.get(i), messages.get(i).contains("There is more than one connection named 'twice'"));
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void acceptsAWebServiceConnectionWithoutDescriptionAndChecksItsService() throws Throwable
  {
    Host.run(ConnectionValidationTest.class, "validateWebService");
  }

  public static void validateWebService() throws Exception
  {
    // The first %s fills both the Reference name and its addrType, and the second fills the
    // service attribute; the model declares only the service Orders, so customers, referring to
    // Customers, must fail.
    String reference = """
        <Reference name="%s" className="oracle.adf.model.connection.webservice.impl.WebServiceConnectionImpl" xmlns="">
          <Factory className="oracle.adf.model.connection.webservice.api.WebServiceConnectionFactory"/>
          <RefAddresses>
            <XmlRefAddr addrType="WebServiceConnection"><Contents>
              <wsconnection service="%s"><model xmlns="http://oracle.com/ws/model"><service name="Orders"/></model></wsconnection>
            </Contents></XmlRefAddr>
          </RefAddresses>
        </Reference>
        """;
    IProject project = Workspace.createProject("validation");
    Workspace.write(project, "adf/META-INF/connections.xml", "<References xmlns=\"http://xmlns.oracle.com/adf/jndi\">"
        + reference.formatted("orders", "Orders") + reference.formatted("customers", "Customers") + "</References>");
    IConnectionContext context = DTRTUtil.createContext(project, IConnectionContext.class);
    try
    {
      context.initialize(project, null);
      IStatus orders = ConnectionsUtil.validate(context, ConnectionsUtil.getConnection(context, WebServiceConnection.class, "orders"));
      assertTrue(text(orders), orders.isOK());
      IStatus customers = ConnectionsUtil.validate(context, ConnectionsUtil.getConnection(context, WebServiceConnection.class, "customers"));
      assertTrue(text(customers), text(customers).contains("refers to an unknown service 'Customers'"));
    }
    finally
    {
      context.dispose();
    }
  }

  static String text(IStatus status)
  {
    StringBuilder text = new StringBuilder(status.getMessage());
    // Appends every child's text depth-first after its parent, joined with " | ": a status with
    // children a and b gives "parent | a | b".
    for (IStatus child : status.getChildren())
      text.append(" | ").append(text(child));
    return text.toString();
  }
}
