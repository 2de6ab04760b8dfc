package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IMAFRuntimeSupport;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Version;

/**
 * Lookups of the connections of the connections file managed for a context.
 */
public final class ConnectionsUtil
{
  /**
   * The first mobile runtime version whose login connections support OWSM policies.
   */
  private static final Version OWSM_MIN_RUNTIME_VERSION = new Version(2, 1, 3);

  private ConnectionsUtil()
  {
  }

  /**
   * @param context the context
   * @return the connections element of the manager of given context, or {@code null} if the
   *         context has no manager or the manager has no connections file yet
   */
  public static ConnectionsElement getConnectionsElement(IOEPEContext context)
  {
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    // Passing false means a lookup never creates the connections file.
    return manager != null ? manager.getConnectionsElement(false) : null;
  }

  /**
   * @param <C> the connection type
   * @param context the context
   * @param type the connection type
   * @param name the connection name
   * @return the connection of given type and name, or {@code null} if none
   */
  public static <C extends Connection> C getConnection(IOEPEContext context, Class<C> type, String name)
  {
    ConnectionsElement connectionsElement = getConnectionsElement(context);
    // A null type gives null rather than searching all connections.
    return connectionsElement != null && type != null ? connectionsElement.getConnection(type, name) : null;
  }

  /**
   * @param context the context
   * @return the login connections of the connections file of given context, never {@code null}
   */
  public static Collection<? extends MobileLoginConnection> getMobileLoginConnections(IOEPEContext context)
  {
    ConnectionsElement connectionsElement = getConnectionsElement(context);
    if (connectionsElement == null) {
      return Collections.emptyList();
    }
    return connectionsElement.getConnections(MobileLoginConnection.class);
  }

  /**
   * @param context the context
   * @param name the name of the login connection
   * @return the login connection of given name, or {@code null} if none
   */
  public static MobileLoginConnection getMobileLoginConnection(IOEPEContext context, String name)
  {
    return Connection.find(getMobileLoginConnections(context), name);
  }

  /**
   * @param connectionsElement the connections element, may be {@code null}
   * @param name the connection name
   * @return {@code true} if given connections element has a connection of given name
   */
  public static boolean connectionExists(ConnectionsElement connectionsElement, String name)
  {
    // An empty or null name never counts as existing.
    return connectionsElement != null && !DTRTUtil.isEmpty(name) && connectionsElement.connectionExists(name);
  }

  /**
   * @param connectionsElement the connections element, may be {@code null}
   * @return the names of all the connections of given element, never {@code null}
   */
  public static List<String> getAllConnectionNames(ConnectionsElement connectionsElement)
  {
    if (connectionsElement == null) {
      return Collections.emptyList();
    }
    return connectionsElement.getConnectionNames();
  }

  /**
   * @param context the context
   * @return {@code true} if the mobile runtime of the assembly project of given context supports
   *         OWSM policies on connections: the runtime is 2.1.3 or later, or names no version
   */
  public static boolean isRuntimeOwsmCompatible(IOEPEContext context)
  {
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    if (manager == null) {
      // A missing manager or missing runtime support counts as incompatible.
      return false;
    }
    IMAFRuntimeSupport support = DTRTUtil.getMAFRuntimeSupport(manager.getAssemblyProject());
    if (support == null) {
      return false;
    }
    Version version = support.getVersion();
    // A null version counts as compatible. Otherwise the version must be at least 2.1.3: for
    // example, 2.1.2 gives false, while 2.1.3 and 2.2.0 give true.
    return version == null || OWSM_MIN_RUNTIME_VERSION.compareTo(version) <= 0;
  }

  /**
   * Validates given connection, and that its name is unique in its connections file.
   *
   * @param context the context
   * @param connection the connection
   * @return the validation status
   */
  public static IStatus validate(IOEPEContext context, Connection connection)
  {
    if (connection == null) {
      return DTRTUtil.createErrorStatus(Messages.connectionNotInitialized);
    }
    IStatus status = connection.validate();
    // A connection not yet added has no parent, so it is checked against the file of the context.
    ConnectionsElement connectionsElement = connection.getParent() != null ? connection.getParent()
                                                                           : getConnectionsElement(context);
    if (connectionsElement != null && !DTRTUtil.isEmpty(connection.getName())) {
      // When the connection is in the file it counts itself, so a duplicate shows up as a count of
      // two or more.
      int count = 0;
      for (Connection other : connectionsElement.getConnections()) {
        if (connection.getName().equals(other.getName())) {
          count++;
        }
      }
      if (count > 1) {
        MultiStatus mstatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", 0, //$NON-NLS-1$
                                              NLS.bind(Messages.multiStatusTitle, connection.getName()), null);
        // The problems of the connection itself are kept next to the duplicate-name error.
        DTRTUtil.addNotOKStatus(mstatus, status);
        mstatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.duplicateConnectionName, connection.getName())));
        return mstatus;
      }
    }
    return status;
  }
}
