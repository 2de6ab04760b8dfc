package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.net.URI;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.InitialContext;
import javax.naming.event.EventContext;
import javax.naming.event.NamingListener;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;

/**
 * JNDI context over the connections of the connections file of a manager. A name is looked up as
 * the name of a connection; the manager is found through the URI kept in the environment under
 * {@link #MANAGER_URI}. The context remembers whether it was changed through its listeners.
 */
public class LocalContextImpl extends InitialContext implements EventContext
{
  /**
   * The environment property holding the URI of the manager (a {@link URI} or its string).
   */
  public static final String MANAGER_URI = "oracle.eclipse.tools.adf.dtrt.vbundle.connection.managerURI"; //$NON-NLS-1$

  /**
   * @param environment a JNDI environment
   * @return the URI of the manager named in given environment, or {@code null}
   */
  public static URI getManagerURI(Hashtable<?, ?> environment)
  {
    // A null environment or a missing property gives null. A value that is neither a URI nor null
    // is parsed from its string, so a malformed string throws IllegalArgumentException from
    // URI.create.
    Object value = environment != null ? environment.get(MANAGER_URI) : null;
    if (value instanceof URI) {
      return (URI)value;
    }
    return value != null ? URI.create(value.toString()) : null;
  }

  /**
   * A copy-on-write list, so listeners can be added or removed while another thread walks the
   * list.
   */
  private final List<NamingListener> listeners = new CopyOnWriteArrayList<NamingListener>();
  private final URI managerURI;
  private boolean dirty;

  /**
   * @param environment the environment, holding the manager URI under {@link #MANAGER_URI}
   * @throws NamingException if the environment names no manager
   */
  public LocalContextImpl(Hashtable<?, ?> environment) throws NamingException
  {
    // The InitialContext is built before the manager URI is checked, so it exists even when the
    // constructor then throws.
    super(environment);
    this.managerURI = getManagerURI(environment);
    if (managerURI == null) {
      throw new NamingException("No manager in the environment"); //$NON-NLS-1$
    }
  }

  /**
   * @return the connection of given name
   * @throws NameNotFoundException if the manager or the connection does not exist
   */
  @Override
  public Object lookup(String name) throws NamingException
  {
    // The manager is looked up again on every call, so connections added after construction are
    // found. A missing manager, connections element or connection all end in
    // NameNotFoundException.
    IDTRTManager manager = ManagerURIHandler.INSTANCE.getManager(managerURI);
    ConnectionsElement connectionsElement = manager != null ? manager.getConnectionsElement(false) : null;
    Connection connection = connectionsElement != null ? connectionsElement.getConnection(Connection.class, name) : null;
    if (connection == null) {
      throw new NameNotFoundException(name);
    }
    return connection;
  }

  @Override
  public Object lookup(Name name) throws NamingException
  {
    return lookup(name.toString());
  }

  /**
   * @return {@code true} if the references of this context were changed
   */
  public boolean isDirty()
  {
    return dirty;
  }

  public void setDirty(boolean dirty)
  {
    this.dirty = dirty;
  }

  @Override
  public void addNamingListener(Name target, int scope, NamingListener listener) throws NamingException
  {
    addNamingListener(target.toString(), scope, listener);
  }

  @Override
  public void addNamingListener(String target, int scope, NamingListener listener) throws NamingException
  {
    // A null listener is ignored and a listener already present is not added twice. The target and
    // scope are not kept, so every listener counts for the whole context.
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  @Override
  public void removeNamingListener(NamingListener listener) throws NamingException
  {
    // Removing a listener that was never added does nothing.
    listeners.remove(listener);
  }

  /**
   * @return {@code false}: listeners may be added for names that do not exist yet
   */
  @Override
  public boolean targetMustExist() throws NamingException
  {
    return false;
  }

  @Override
  public void close() throws NamingException
  {
    // Listeners are dropped before the context closes.
    listeners.clear();
    super.close();
  }
}
