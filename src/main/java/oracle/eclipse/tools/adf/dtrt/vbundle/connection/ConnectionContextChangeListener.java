package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import javax.naming.event.NamespaceChangeListener;
import javax.naming.event.NamingEvent;
import javax.naming.event.NamingExceptionEvent;
import javax.naming.event.ObjectChangeListener;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

/**
 * Listener that handles events on the connection context, that it sets the
 * dirty flag.
 */
final class ConnectionContextChangeListener implements NamespaceChangeListener,
    ObjectChangeListener
{
  /**
   *Creates a new ConnectionContextChangeListener object.
   */
  public ConnectionContextChangeListener() {
  }

  /* (non-Javadoc)
   * @see javax.naming.event.NamingExceptionListener#namingExceptionThrown(javax.naming.event.NamingExceptionEvent)
   */
  @Override
  public void namingExceptionThrown(NamingExceptionEvent evt)
  {
    DTRTvBundle.log(evt.getException());
  }
  
  /**
   * Handle a naming event. By default, the listener sets the dirty flag on the
   * affected context.
   * @param evt The naming event.
   */
  protected final void handleNamingEvent(NamingEvent evt) 
  {
    // The cast assumes events only come from a LocalContextImpl; any other context type throws
    // ClassCastException.
    final LocalContextImpl lctx = (LocalContextImpl)evt.getEventContext();
    // Every add, remove, rename or change only marks the context dirty; none of them is handled in
    // any other way.
    lctx.setDirty(true);
  }
  
  /* (non-Javadoc)
   * @see javax.naming.event.NamespaceChangeListener#objectAdded(javax.naming.event.NamingEvent)
   */
  @Override
  public void objectAdded(NamingEvent evt)
  {
    handleNamingEvent(evt);
  }

  /* (non-Javadoc)
   * @see javax.naming.event.NamespaceChangeListener#objectRemoved(javax.naming.event.NamingEvent)
   */
  @Override
  public void objectRemoved(NamingEvent evt)
  {
    handleNamingEvent(evt);
  }

  /* (non-Javadoc)
   * @see javax.naming.event.NamespaceChangeListener#objectRenamed(javax.naming.event.NamingEvent)
   */
  @Override
  public void objectRenamed(NamingEvent evt)
  {
    handleNamingEvent(evt);
  }

  /* (non-Javadoc)
   * @see javax.naming.event.ObjectChangeListener#objectChanged(javax.naming.event.NamingEvent)
   */
  @Override
  public void objectChanged(NamingEvent evt)
  {
    handleNamingEvent(evt);
  }
}
