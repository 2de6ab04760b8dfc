package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.AnalysisResult;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Wraps the <code>References</code> root element of a connections file. Each child
 * <code>Reference</code> element is presented as a {@link Connection}. All DOM reads and changes go
 * through the transaction manager.
 */
public final class ConnectionsElement extends DTRTBaseElementObject
{
  /**
   * The namespace of the root element of a connections file.
   */
  public static final String NAMESPACE_URI = "http://xmlns.oracle.com/adf/jndi"; //$NON-NLS-1$

  /**
   * The name of the root element of a connections file.
   */
  public static final String ELEM_REFERENCES = "References"; //$NON-NLS-1$

  /**
   * @param file the connections file
   */
  public ConnectionsElement(IFile file)
  {
    super(file);
  }

  @Override
  public String getXMLElementTag()
  {
    return ELEM_REFERENCES;
  }

  @Override
  public String getNameSpaceUrl()
  {
    return NAMESPACE_URI;
  }

  /**
   * @return the connections of this element, in document order; connections whose
   *         <code>Reference</code> element is not of a supported type are left out
   */
  public List<? extends Connection> getConnections()
  {
    return getConnections(Connection.class);
  }

  /**
   * @param <C> the connection type
   * @param type the connection type to collect
   * @return the connections of this element that are instances of given type, in document order
   */
  @SuppressWarnings("unchecked")
  public <C extends Connection> List<C> getConnections(final Class<C> type)
  {
    // Any missing piece gives an empty, immutable list instead of an error.
    if (type == null || getElement() == null || getTransactionManager() == null) {
      return Collections.emptyList();
    }
    FetchingTask task = new FetchingTask() {
      @Override
      public Object run()
      {
        List<C> connections = new ArrayList<C>();
        for (Element child : XMLUtil.getChildElements(getElement())) {
          // Each call builds new connection objects, and children of an unsupported type give
          // null. Those not returned to the caller are disposed here.
          Connection connection = Connection.toConnection(ConnectionsElement.this, child);
          if (type.isInstance(connection)) {
            connections.add(type.cast(connection));
          }
          else if (connection != null) {
            connection.dispose();
          }
        }
        return connections;
      }
    };
    // The task always returns a List<C>, which makes this unchecked cast hold.
    return (List<C>)getTransactionManager().fetchUnderReadLock(task);
  }

  /**
   * @param <C> the connection type
   * @param type the connection type
   * @param name the connection name
   * @return the connection of given type and name, or {@code null} if none
   */
  public <C extends Connection> C getConnection(Class<C> type, String name)
  {
    return Connection.find(getConnections(type), name);
  }

  /**
   * @param name the connection name
   * @return {@code true} if a connection of given name exists
   */
  public boolean connectionExists(String name)
  {
    // Connections of every type are searched, so a name used by a connection of another type still
    // counts as existing.
    return getConnection(Connection.class, name) != null;
  }

  /**
   * @return the names of all the connections, in document order
   */
  public List<String> getConnectionNames()
  {
    List<String> names = new ArrayList<String>();
    for (Connection connection : getConnections()) {
      // Unnamed connections are left out, so the list can be shorter than the connection list.
      if (connection.getName() != null) {
        names.add(connection.getName());
      }
    }
    return names;
  }

  /**
   * Creates a new connection of given type, based on the document of this element. The connection
   * is not added to this element until {@link #addConnection(Connection)} is called.
   *
   * @param <C> the connection type
   * @param type the connection type
   * @return the new connection, or {@code null} if the type is not supported
   */
  public <C extends Connection> C createConnection(Class<C> type)
  {
    return Connection.create(type, getDocument(), getTransactionManager());
  }

  /**
   * Creates a detached copy of given connection, whose parent is this element. The copy is not
   * added to this element until {@link #replace(Connection, Connection)} or
   * {@link #addConnection(Connection)} is called.
   *
   * @param <C> the connection type
   * @param connection the connection to copy
   * @return the copy, or {@code null} if given connection has no element
   */
  public <C extends Connection> C cloneConnection(final C connection)
  {
    if (connection == null || connection.getElement() == null) {
      return null;
    }
    FetchingTask task = new FetchingTask() {
      @Override
      public Object run()
      {
        // A deep clone keeps the owner document of the source. A connection from another
        // connections file is imported instead, so the copy belongs to this document and can be
        // inserted here.
        Node copy = connection.getElement().cloneNode(true);
        if (copy.getOwnerDocument() != getDocument()) {
          copy = getDocument().importNode(connection.getElement(), true);
        }
        return Connection.toClonedConnection(ConnectionsElement.this, (Element)copy);
      }
    };
    Object clone = getTransactionManager().fetchUnderReadLock(task);
    @SuppressWarnings("unchecked")
    Class<C> type = (Class<C>)connection.getClass();
    return type.isInstance(clone) ? type.cast(clone) : null;
  }

  /**
   * Appends the element of given connection to this element, and makes this element its parent.
   *
   * @param connection a connection created by or cloned from this element
   */
  public void addConnection(final Connection connection)
  {
    if (connection == null) {
      return;
    }
    Task task = new Task() {
      @Override
      public void run()
      {
        Element e = connection.getElement();
        // An element held by another node is detached first. An element that is already a child of
        // this element stays where it is, so adding it twice does not duplicate it.
        if (e.getParentNode() != null && e.getParentNode() != getElement()) {
          e.getParentNode().removeChild(e);
        }
        // A connection without a parent is linked through Connection.setParent. Otherwise a
        // detached element is appended directly.
        if (connection.getParent() == null) {
          Connection.setParent(ConnectionsElement.this, connection);
        }
        else if (e.getParentNode() == null) {
          getElement().appendChild(e);
        }
      }
    };
    getTransactionManager().runTaskUnderTransaction("ConnectionsElement.addConnection", task); //$NON-NLS-1$
  }

  /**
   * Removes the element of given connection from this element.
   *
   * @param connection the connection to remove
   */
  public void removeConnection(final Connection connection)
  {
    if (connection == null || connection.getElement() == null) {
      return;
    }
    Task task = new Task() {
      @Override
      public void run()
      {
        // The lookup also matches a child with the same name and type, so a clone of a connection
        // that is in the file removes that child.
        Element e = findConnectionElement(connection);
        if (e != null) {
          getElement().removeChild(e);
        }
      }
    };
    getTransactionManager().runTaskUnderTransaction("ConnectionsElement.removeConnection", task); //$NON-NLS-1$
  }

  /**
   * Puts the element of {@code newConnection} at the place of the element of
   * {@code oldConnection}. If the old connection is not part of this element, the new one is
   * appended.
   *
   * @param oldConnection the connection to replace
   * @param newConnection the replacement, typically a {@link #cloneConnection(Connection) clone}
   */
  public void replace(final Connection oldConnection, final Connection newConnection)
  {
    if (newConnection == null) {
      return;
    }
    Task task = new Task() {
      @Override
      public void run()
      {
        Element newElement = newConnection.getElement();
        // The old element is looked up before the new one is moved, while the tree is still
        // unchanged.
        Element oldElement = (oldConnection != null ? findConnectionElement(oldConnection) : null);
        // Detaching first moves an element that is already in a tree, instead of leaving it in two
        // places.
        if (newElement.getParentNode() != null) {
          newElement.getParentNode().removeChild(newElement);
        }
        if (oldElement != null) {
          getElement().replaceChild(newElement, oldElement);
        }
        else {
          getElement().appendChild(newElement);
        }
        if (newConnection.getParent() == null) {
          Connection.setParent(ConnectionsElement.this, newConnection);
        }
      }
    };
    getTransactionManager().runTaskUnderTransaction("ConnectionsElement.replace", task); //$NON-NLS-1$
  }

  /**
   * Compares given connection with the connections of this element that have the same name.
   *
   * @param connection the connection to analyze, typically from another connections file
   * @return the result, listing the equivalent and the conflicting connections of this element,
   *         or {@code null} if this element has no other connection of that name
   */
  public AnalysisResult<Connection> analyzeConnection(Connection connection)
  {
    AnalysisResult<Connection> result = new AnalysisResult<Connection>(connection);
    if (connection != null) {
      for (Connection existing : getConnections()) {
        // The connection's own element is skipped so that it is not compared with itself. Unnamed
        // connections never match.
        if (existing.getElement() != connection.getElement() &&
            existing.getName() != null && existing.getName().equals(connection.getName())) {
          connection.analyze(result, existing);
        }
      }
    }
    // Null means no comparison recorded anything. done() is only called on a non-empty result.
    if (result.isEmpty()) {
      return null;
    }
    result.done();
    return result;
  }

  /**
   * @param connection
   * @return the child element of this element that is, or has the same name and type as, the
   *         element of given connection
   */
  private Element findConnectionElement(Connection connection)
  {
    Element e = connection.getElement();
    // Fast path: the element itself is a direct child.
    if (e != null && e.getParentNode() == getElement()) {
      return e;
    }
    for (Element child : XMLUtil.getChildElements(getElement())) {
      // Fallback matches on the name attribute and the exact connection class. A connection
      // without a name never matches here.
      if (connection.getName() != null && connection.getName().equals(child.getAttribute("name")) && //$NON-NLS-1$
          Connection.getConnectionType(this, child) == connection.getClass()) {
        return child;
      }
    }
    return null;
  }
}
