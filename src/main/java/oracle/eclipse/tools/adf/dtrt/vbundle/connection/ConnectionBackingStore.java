/*
 * Serves the connections XML document of a manager to the document backing store, finding the
 * manager through a URI kept in a field. initialize must run first, because it sets that URI.
 * documentExists and readDocument ignore the passed URL and both depend on the manager's
 * connections element. Creating and writing documents are not supported.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.net.URI;
import java.util.Hashtable;

import oracle.adf.share.jndi.DocumentBackingStore;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;

import org.w3c.dom.Document;

/**
 * Backing store that handles reading of document from given manager.
 */
public final class ConnectionBackingStore extends DocumentBackingStore
{
  /**
   * Do nothing.
   */
  public ConnectionBackingStore()
  {
    
  }
  
  /* (non-Javadoc)
   * @see oracle.adf.share.jndi.BackingStore#initialize(java.util.Hashtable, java.lang.String)
   */
  @SuppressWarnings("unchecked")
  public void initialize(Hashtable environment, String urlStr) throws Exception 
  {
    super.initialize(environment, urlStr);
    // The manager URI comes from the environment table, not from urlStr; later lookups depend on
    // it alone.
    managerURI = LocalContextImpl.getManagerURI(environment);
  }

  /* (non-Javadoc)
   * @see oracle.adf.share.jndi.DocumentBackingStore#documentExists(java.lang.String)
   */
  public boolean documentExists(String urlStr) throws Exception
  {
    // The document exists only if the URI resolves to a manager that already has a connections
    // element.
    IDTRTManager m = ManagerURIHandler.INSTANCE.getManager(managerURI);
    if (m != null && m.getConnectionsElement(false) != null) {
      return true;
    }
    return false;
  }

  /* (non-Javadoc)
   * @see oracle.adf.share.jndi.DocumentBackingStore#isReadOnly()
   */
  public boolean isReadOnly() 
  {
    return false;
  }

  /* (non-Javadoc)
   * @see oracle.adf.share.jndi.DocumentBackingStore#readDocument(java.lang.String)
   */
  public Document readDocument(String urlStr) throws Exception 
  {
    IDTRTManager m = ManagerURIHandler.INSTANCE.getManager(managerURI);
    if (m != null) {
      ConnectionsElement e = m.getConnectionsElement(false);
      if (e != null) {
        return e.getDocument();
      }
    }
    // Reached when the manager cannot be resolved or has no connections element.
    return null; // really, no content
  }
  
  /* (non-Javadoc)
   * @see oracle.adf.share.jndi.BaseBackingStore#createDocument(java.lang.String)
   */
  public Document createDocument(String urlStr) throws Exception
  {
    // Documents only come from an existing manager's connections element, so none can be created
    // here.
    throw new UnsupportedOperationException();
  }

  /* (non-Javadoc)
   * @see oracle.adf.share.jndi.BaseBackingStore#writeDocument(org.w3c.dom.Document, java.lang.String)
   */
  public void writeDocument(Document doc, String urlStr) throws Exception
  {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Set at initialization, non-null typically.
   */
  private URI managerURI;
}
