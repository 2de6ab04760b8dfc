package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.net.URI;
import java.util.Collection;
import java.util.List;

import oracle.adf.share.jndi.DocumentHelper;
import oracle.adf.share.jndi.xml.v2.ReferenceType;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.transaction.TransactionManager;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicNodeList;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil.AttributePredicate;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil.ElementPredicate;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.AnalysisResult;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents a {@code Reference} element of a connections element.
 */
public abstract class Connection extends BaseElementObject implements IDisposable, IValidatable, ITypedDescribable
{
  /**
   * Finds within given {@code Collection} a {@code Connection} with given {@code name} if any.
   * 
   * @param connections the connections
   * @param name the name to look for
   * @return {@code Connection} that matches, or {@code null} if not found
   */
  static <C extends Connection> C find(Collection<? extends C> connections, String name)
  {
    // An empty collection or an empty name yields null without iterating; connections without a
    // name never match.
    if (connections == null || connections.isEmpty() || DTRTUtil.isEmpty(name)) {
      return null;
    }
    // Returns the first match in iteration order, so with duplicate names the order of the
    // collection decides which one wins.
    for (C c : connections) {
      if (name.equals(c.getName())) {
        return c;
      }
    }
    return null;
  }
  
  /**
   * @param parent 
   * @param e the candidate element
   * @return the <code>Connection</code> type supported by given {@code ConnectionsElement} and given
   *         element
   */
  static Class<? extends Connection> getConnectionType(ConnectionsElement parent, Element e)
  {
    // Requires the element to sit under the parent's root and a transaction manager to exist, the
    // same preconditions toConnection checks when not cloning.
    if (parent == null || !XMLUtil.isAncestor(parent.getElement(), e) || parent.getTransactionManager() == null) {
      return null;
    }
    // The order of tests matters: the first type whose appliesTo accepts the element wins, and
    // this order must stay the same as in toConnection so both agree on the type.
    return 
      URLConnection.appliesTo(e)          ? URLConnection.class :
      WebServiceConnection.appliesTo(e)   ? WebServiceConnection.class :
      HTTPBasicConnection.appliesTo(e)    ? HTTPBasicConnection.class :
      FederatedSSOConnection.appliesTo(e) ? FederatedSSOConnection.class :
      OAMMSConnection.appliesTo(e)        ? OAMMSConnection.class :
      OAUTH2Connection.appliesTo(e)       ? OAUTH2Connection.class :
      null;
  }
  
  /**
   * @param type the connection type
   * @return true if given {@link #getConnectionType(ConnectionsElement, Element) connection type} is for a
   *         Mobile Login type
   */
  static boolean isMobileLoginConnectionType(Class<? extends Connection> type)
  {
    // Only the four login types count; URLConnection, WebServiceConnection and null all give
    // false.
    if (type != HTTPBasicConnection.class && type != FederatedSSOConnection.class &&
        type != OAMMSConnection.class && type != OAUTH2Connection.class) {
      return false;
    }
    return true;
  }
  
  /**
   * For clone purposes.
   * <p>
   * Initializes from given element, without checking whether it's a descendant of root element of given
   * {@code parent}.
   *
   * @param parent
   * @param e
   * @return the connection
   * @see #toConnection(ConnectionsElement, Element, boolean)
   */
  static Connection toClonedConnection(ConnectionsElement parent, Element e)
  {
    return toConnection(parent, e, true);
  }
  
  /**
   * Initializes from given parent and element. The element must be descendant of root element
   * of given {@code parent}.
   *
   * @param parent
   * @param e
   * @return the connection
   * @see #toConnection(ConnectionsElement, Element, boolean)
   */
  static Connection toConnection(ConnectionsElement parent, Element e)
  {
    return toConnection(parent, e, false);
  }
  
  /**
   * Initializes from given parent and element. If {@code isForClone} is {@code true},
   * then is not checked that given element is a descendant of root element of given
   * {@code parent}.
   *
   * @param parent <code>parent.getTransactionManager()</code> must not be {@code null}
   * @param e
   * @param isForClone {@code true} in order to initialize connection for a clone
   * @return the connection
   */
  private static Connection toConnection(ConnectionsElement parent, Element e, boolean isForClone)
  {
    // A clone's element may still be detached from the parent's document, so the ancestor check is
    // skipped only in that case.
    if (parent == null || parent.getTransactionManager() == null ||
        (!isForClone && !XMLUtil.isAncestor(parent.getElement(), e))) {
      return null;
    }
    // Same precedence as getConnectionType. Only URLConnection needs the owning manager's URI,
    // taken from the parent at construction.
    Connection connection =
      URLConnection.appliesTo(e)          ? new URLConnection(getManagerURI(parent)) :
      WebServiceConnection.appliesTo(e)   ? new WebServiceConnection() :
      HTTPBasicConnection.appliesTo(e)    ? new HTTPBasicConnection() :
      FederatedSSOConnection.appliesTo(e) ? new FederatedSSOConnection() :
      OAMMSConnection.appliesTo(e)        ? new OAMMSConnection() :
      OAUTH2Connection.appliesTo(e)       ? new OAUTH2Connection() :
      null;
    if (connection != null) {
      // Initialization comes before the parent is assigned; the parent field is set directly, so
      // no element is appended here, unlike setParent.
      connection.initializeFromElement(parent.getTransactionManager(), e);
      connection.parent = parent;
      return connection;
    }
    return null;
  }
  
  /**
   * @param connectionsElement
   * @return the URI of the manager owning given connections element
   */
  private static URI getManagerURI(ConnectionsElement connectionsElement)
  {
    return ManagerURIHandler.INSTANCE.createURI(DTRTvUtil.getManager(connectionsElement));
  }
  
  /**
   * @param <T> the resulting object type
   * @param type
   * @param document
   * @param transactionManager
   * @return the new connection
   */
  static <T extends Connection> T create(Class<T> type, Document document, TransactionManager transactionManager)
  {
    if (type == null || document == null || transactionManager == null) {
      return null;
    }
    // URLConnection gets no manager URI here because the new connection has no parent yet.
    Connection connection =
      type == URLConnection.class          ? new URLConnection(null) :
      type == WebServiceConnection.class   ? new WebServiceConnection() :
      type == HTTPBasicConnection.class    ? new HTTPBasicConnection() :
      type == FederatedSSOConnection.class ? new FederatedSSOConnection() :
      type == OAMMSConnection.class        ? new OAMMSConnection() :
      type == OAUTH2Connection.class       ? new OAUTH2Connection() :
      null;
    if (connection != null) {
      // The new Reference element is created in no namespace, as isReferenceElement expects, and
      // is left detached; setParent appends it later. Being empty, it goes through
      // initializeEmptyElement.
      connection.initializeFromElement(transactionManager, document.createElementNS("", ELEM_REFERENCE));
      return type.cast(connection);
    }
    return null;
  }
  
  /**
   * Set the parent only if {@code connection} does not have a parent yet.
   * 
   * @param parent the parent
   * @param connection
   */
  static void setParent(ConnectionsElement parent, Connection connection)
  {
    // A connection that already has a parent is left as is, so calling this twice is harmless; a
    // null parent with an orphan connection trips the asserts in the private setParent.
    if (connection != null && connection.getParent() == null) {
      connection.setParent(parent);
    }
  }

  /**
   * @param e the element
   * @param type the class name of <code>Reference</code>
   * @param factory the class name of <code>Factory</code>
   * @return {@code true} if given element is a valid basic structure for the connection
   */
  protected static boolean isValidReferenceElement(final Element e, final String type, final String factory)
  {
    if (e == null || DTRTUtil.isEmpty(type) || DTRTUtil.isEmpty(factory)) {
      return false;
    }
    // Matches a Reference whose className equals the type and that has a Factory child whose
    // className equals the factory; both values must match exactly.
    Node node = XMLUtil.find(e, new ElementPredicate(ELEM_REFERENCE)
                                  .addAttributePredicate(new AttributePredicate(ATTR_CLASS_NAME)
                                                           .setValue(type)),
                                new ElementPredicate(ELEM_FACTORY)
                                .addAttributePredicate(new AttributePredicate(ATTR_CLASS_NAME)
                                                         .setValue(factory))
    );
    if (node != null) {
      return true;
    }
    return false;
  }
  
  /**
   * @param e
   * @return {@code true} if given element is a Reference element (and not in any namespace)
   */
  private static boolean isReferenceElement(Element e)
  {
    // The namespace must be empty because create builds elements with the empty namespace; a
    // Reference in any namespace is rejected.
    if (e != null && ELEM_REFERENCE.equals(XMLUtil.getName(e)) && DTRTUtil.isEmpty(e.getNamespaceURI())) {
      return true;
    }
    return false;
  }
  
  /**
   * @param reference
   * @return the <code>Reference/RefAddresses/XmlRefAddr</code> element
   */
  protected static Element getXMLRefAddressElement(Element reference)
  {
    if (isReferenceElement(reference)) {
      Node node = XMLUtil.find(reference, PredicateUtil.getTrue(),
                                            new ElementPredicate(ELEM_REF_ADDRESSES),
                                            new ElementPredicate(ELEM_XML_REF_ADDRESS));
      if (node instanceof Element) {
        return (Element)node;
      }
    }
    return null;
  }
  
  /**
   * @param reference
   * @return the collection of the <code>SecureRefAddr</code> elements
   */
  protected static Collection<? extends Node> getSecureRefAddressElements(Element reference)
  {
    if (isReferenceElement(reference)) {
      return XMLUtil.findAll(reference, PredicateUtil.getTrue(),
                                        new ElementPredicate(ELEM_REF_ADDRESSES),
                                        new ElementPredicate(ELEM_SECURE_REF_ADDRESS));
    }
    // Null, not an empty collection, when the element is not a plain Reference, so callers must
    // check for null.
    return null;
  }
  
  /**
   * @param reference
   * @return <code>Reference/RefAddresses/XmlRefAddr/Contents</code> element
   */
  static Element getContentsElement(Element reference)
  {
    // A null address element is passed on to XMLUtil.find, so this relies on find tolerating a
    // null start node.
    Node node = XMLUtil.find(getXMLRefAddressElement(reference), PredicateUtil.getTrue(), 
                                                                 new ElementPredicate(ELEM_CONTENTS));
    return node instanceof Element ? (Element)node : null;
  }
  
  /**
   * Create the <code>Reference/RefAddresses/XmlRefAddr/Contents</code> structure.
   *
   * @param reference the reference element
   * @param type the class name of <code>Reference</code>
   * @param factory the class name of <code>Factory</code>
   * @param add_type the <code>addrType</code> attribute value in <code>XmlRefAddr</code> element
   * @return the <code>Contents</code> element
   */
  protected static Element createContentsElement(Element reference, String type, String factory, String add_type)
  {
    if (isReferenceElement(reference)) {
      // Callers must not create Contents twice; the Factory, RefAddresses and XmlRefAddr steps
      // below reuse existing children, but Contents is always appended fresh.
      assert getContentsElement(reference) == null;
      assert !DTRTUtil.isEmpty(type);
      assert !DTRTUtil.isEmpty(factory);
      XMLUtil.setAttribute(reference, ATTR_CLASS_NAME, type);
      // Existing Factory, RefAddresses and XmlRefAddr children are reused instead of duplicated,
      // which keeps the single-child counts that validate checks.
      Element e = XMLUtil.findChildElement(reference, null,
                                           ELEM_FACTORY, null, null);
      if (e == null) {
        e = XMLUtil.createAndAppendChild(reference, null, ELEM_FACTORY);
      }
      XMLUtil.setAttribute(e, ATTR_CLASS_NAME, factory);
      // RefAddresses
      Element refAddresses = XMLUtil.findChildElement(reference, null,
                                                      ELEM_REF_ADDRESSES, null, null);
      if (refAddresses == null) {
        refAddresses = XMLUtil.createAndAppendChild(reference, null, ELEM_REF_ADDRESSES);
      }
      // XmlRefAddr
      Element xmlRefAddr = XMLUtil.findChildElement(refAddresses, null,
                                                    ELEM_XML_REF_ADDRESS, null, null);
      if (xmlRefAddr == null) {
        xmlRefAddr = XMLUtil.createAndAppendChild(refAddresses, null, ELEM_XML_REF_ADDRESS);
      }
      XMLUtil.setAttribute(xmlRefAddr, ATTR_ADDR_TYPE, add_type);
      // Contents
      return XMLUtil.createAndAppendChild(xmlRefAddr, null, ELEM_CONTENTS);
    }
    else {
      return null;
    }
  }

  /**
   * Do nothing.
   */
  Connection()
  {
  }
  
  /**
   * @param parent
   */
  Connection(ConnectionsElement parent)
  {
    assert parent != null;
    this.parent = parent;
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.util.IDisposable#dispose()
   */
  @Override
  public void dispose() 
  {
    this.parent = null;
  }
  
  /* (non-Javadoc)
   * @see oracle.adfdt.model.objects.BaseElementObject#initializeFromElement(
   *  oracle.adfdt.transaction.TransactionManager, org.w3c.dom.Element)
   */
  @Override
  public final void initializeFromElement(TransactionManager tm, Element element)
  {
    super.initializeFromElement(tm, element);
    // An element that fails the subclass check is accepted only when empty, and is then filled
    // with the subclass's default structure; any other content is rejected.
    if (!doAppliesTo(element)) {
      if (!XMLUtil.isEmptyElement(element)) {
        throw new IllegalStateException("Invalid element");
      }
      initializeEmptyElement(element);
    }
  }
  
  /**
   * @param element
   */
  protected abstract boolean doAppliesTo(Element element);
  
  /**
   * Method gets invoked when given element is empty.
   * 
   * @param element
   */
  protected abstract void initializeEmptyElement(Element element);
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable#getTypeDescriptor()
   */
  @Override
  public abstract BaseDescriptor getTypeDescriptor();
 
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable#getDescriptor()
   */
  @Override
  public final BaseDescriptor getDescriptor()
  {
    // Created lazily once; the anonymous descriptor delegates every call, so it reflects later
    // name or type changes without being rebuilt.
    if (descriptor == null) {
      descriptor = new BaseDescriptor() {

        /**
         * @return the name of the connection
         * @see Connection#getName()
         */
        @Override
        public String getLabel()
        {
          return Connection.this.getLabel();
        }
        
        /**
         * @return the connection type
         */
        @Override
        public String getToolTipText()
        {
          return Connection.this.getToolTipText();
        }
        
        /**
         * @return the bundle icon for the connection type of the connection, yet
         *         {@link DTRTBundleIcon#CONNECTION} if none is available
         */
        @Override
        public IImageData getImageData()
        {
          return Connection.this.getImageData();
        }
      };
    }
    return descriptor;
  }
  
  /**
   * @return <code>getName()</code>, otherwise the simple name of the implementation class in
   *         angle brackets
   */
  protected String getLabel()
  {
    // Without an element there is no name to read, so the label falls back to the class name, for
    // example "<URLConnection>".
    String label = (getElement() != null ? getName() : null );
    if (label == null) {
      label = new StringBuilder(String.valueOf('<'))
                    .append(getClass().getSimpleName().replace(".class", "")) // $NON-NLS-1$ $NON-NLS-2$
                    .append('>')
                    .toString();
    }
    return label;
  }
  
  /**
   * @return the connection type
   */
  protected final String getToolTipText()
  {
    return DTRTUtil.getToolTipText(getTypeDescriptor());
  }
  
  /**
   * @return the bundle icon for the connection type of the connection, yet
   *         {@link DTRTBundleIcon#CONNECTION} if none is available
   */
  protected final IImageData getImageData()
  {
    IImageData id = DTRTUtil.getImageData(getTypeDescriptor());
    return id == null ? DTRTBundleIcon.CONNECTION : id;
  }
  
  /**
   * Set the parent of a connection that has none yet.
   * <p>
   * If the element of this connection is not attached yet, it gets appended to the element
   * of given {@code parent}.
   * 
   * @param parent shall not be {@code null}
   */
  private void setParent(ConnectionsElement parent)
  {
    assert getParent() == null;
    assert parent != null;
    assert parent.getElement() != null;
    // The element may already be attached, but only under this parent's element; it is appended
    // only when it has no parent node.
    assert getElement().getParentNode() == null || getElement().getParentNode() == parent.getElement();
    this.parent = parent;
    // if no parent, then this object is new; really add to document
    if (getElement().getParentNode() == null) {
      parent.getElement().appendChild(getElement());
    }
  }
  
  /**
   * @return the parent, or {@code null} if none
   */
  public final ConnectionsElement getParent()
  {
    return parent;
  }
  
  /* (non-Javadoc)
   * @see oracle.adfdt.model.objects.BaseElementObject#getXMLElementTag()
   */
  @Override
  public final String getXMLElementTag()
  {
    return ELEM_REFERENCE;
  }
  
  /**
   * @return the connection name
   */
  public final String getName()
  {
    return getAttribute(ATTR_NAME);
  }
  
  /**
   * Set connection name.
   *
   * @param name
   */
  public final void setName(final String name)
  {
    Task task = new Task() {
      @Override
      public void run()
      {
        Element e = getElement();
        assert isReferenceElement(e);
        XMLUtil.setAttribute(e, ATTR_NAME, name);
        // The subclass hook runs inside the same transaction, so its edits are committed or rolled
        // back together with the name.
        handleSetName(e, name);
      }
    };
    getTransactionManager().runTaskUnderTransaction("Connection.setName", task);
  }
  
  /**
   * @return attribute <code>className</code>
   */
  public final String getClassName()
  {
    return getAttribute(ATTR_CLASS_NAME);
  }
  
  /**
   * @return the <code>Reference/Factory</code> attribute <code>className</code> value
   */
  public final String getFactoryClassName()
  {
    FetchingTask task = new FetchingTask() {
      @Override
      public Object run()
      {
        Node node = XMLUtil.find(getElement(), PredicateUtil.getTrue(),
                                               new ElementPredicate(ELEM_FACTORY),
                                               new AttributePredicate(ATTR_CLASS_NAME));
        // The cast assumes find returns the className attribute when one is found; null is passed
        // through when no Factory carries it.
        return XMLUtil.getAttributeValue((Attr)node);
      }
    };
    return (String)getTransactionManager().fetchUnderReadLock(task);
  }

  /**
   * Compute the index of this connection among the child elements of its parent element.
   * First is at index 0.
   * 
   * @return index, or -1 if this connection is not already attached to the DOM
   */
  public int getIndex()
  {
    FetchingTask task = new FetchingTask() {
      @Override
      public Object run()
      {
        Element e = getElement();
        // A detached element, or one whose parent is the document itself, gives -1. The position
        // counts only element children, so text and comments are skipped.
        if (e != null && e.getParentNode() instanceof Element) {
          List<?> children = XMLUtil.getChildElements((Element)e.getParentNode());
          for (int i=0; i < children.size(); i++) {
            if (e == children.get(i)) {
              return i;
            }
          }
        }
        return -1;
      }
    };
    return (Integer)getTransactionManager().fetchUnderReadLock(task);
  }
  
  /**
   * Method gets invoked when connection name is set.
   * <p>
   * It gets invoked under the same transaction as the method {@link #setName(String)}.
   * @param e
   * @param name
   */
  protected void handleSetName(Element e, String name)
  {
    // do-nothing  
  }

  /**
   * @return the 'adfCredentialStoreKey' attribute value
   */
  public final String getADFCredentialStoreKey()
  {
    return getAttribute(ATTR_ADF_CREDENTIAL_STORE_KEY);
  }

  /**
   * Set adfCredentialStoreKey attribute.
   * 
   * @param key the new key
   */
  public final void setADFCredentialStoreKey(final String key)
  {
    Task task = new Task() {
      @Override
      public void run()
      {
        Element e = getElement();
        assert isReferenceElement(e);
        XMLUtil.setAttribute(e, ATTR_ADF_CREDENTIAL_STORE_KEY, key);
      }
    };
    getTransactionManager().runTaskUnderTransaction("setADFCredentialStoreKey.setName", task);
  }
  
  /**
   * @return whether this represents a partial (incomplete) record reference
   */
  public final boolean isPartial()
  {
    // Missing or non-"true" values give false, since Boolean.parseBoolean is case-insensitive and
    // null-tolerant.
    return Boolean.parseBoolean(getAttribute(ATTR_PARTIAL));
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.util.IValidatable#validate()
   */
  @Override
  public final IStatus validate()
  {
    FetchingTask task = new FetchingTask() {
      public Object run()
      {
        Element element = getElement();
        if (element == null) {
          return DTRTUtil.createErrorStatus(Messages.connectionNotInitialized);
        }
        String name = DTRTUtil.getLabel(Connection.this);
        if (DTRTUtil.isEmpty(name)) {
          return DTRTUtil.createErrorStatus(Messages.connectionWithoutName);
        }
        if (!doAppliesTo(element)) {
          return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidConnectionType, name));
        }
        ConnectionsElement parent = getParent();
        if (parent != null) {
          if (parent.getElement() == null) {
            return DTRTUtil.createErrorStatus(NLS.bind(Messages.parentNotInitialized, name));
          }
          else if (!XMLUtil.isAncestor(parent.getElement(), element)) {
            return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidParent, name));
          }
        }
        if (shouldValidateRefAddresses() && !XMLUtil.isEmptyElement(element)) {
          // Partial connections downgrade structural problems to warnings, so incomplete records
          // still load.
          int severity = (isPartial() ? IStatus.WARNING : IStatus.ERROR);
          // Each of RefAddresses, XmlRefAddr, Contents and Factory must occur exactly once; zero
          // or duplicates both fail, and only the first problem is reported.
          List<? extends Element> children = XMLUtil.findChildElements(element, null, ELEM_REF_ADDRESSES, null, null);
          if (children.size() != 1) {
            return DTRTUtil.createStatus(severity, NLS.bind(Messages.shouldHaveJustOneElement, ELEM_REF_ADDRESSES, name));
          }
          children = XMLUtil.findChildElements(children.get(0), null, ELEM_XML_REF_ADDRESS, null, null);
          if (children.size() != 1) {
            return DTRTUtil.createStatus(severity, NLS.bind(Messages.shouldHaveJustOneElement, ELEM_XML_REF_ADDRESS, name));
          }
          children = XMLUtil.findChildElements(children.get(0), null, ELEM_CONTENTS, null, null);
          if (children.size() != 1) {
            return DTRTUtil.createStatus(severity, NLS.bind(Messages.shouldHaveJustOneElement, ELEM_CONTENTS, name));
          }
          children = XMLUtil.findChildElements(element, null, ELEM_FACTORY, null, null);
          if (children.size() != 1) {
            return DTRTUtil.createStatus(severity, NLS.bind(Messages.shouldHaveJustOneElement, ELEM_FACTORY, name));
          }
        }
        // multi status that reports any problem
        MultiStatus mstatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", 0,
                                              NLS.bind(Messages.multiStatusTitle, name), null);
        // The structural checks above return at once; from here problems are collected, and an
        // exception from a subclass replaces the whole result with a single error.
        DTRTUtil.addNotOKStatus(mstatus, validateName());
        try {
          validate(mstatus, element);
          return mstatus;
        }
        catch (Exception e) {
          return DTRTUtil.createErrorStatus(e);
        }
      }
    };
    IStatus status = (IStatus)getTransactionManager().fetchUnderReadLock(task);
    // A null status from the task is reported as OK.
    return status == null ? Status.OK_STATUS : status;
  }

  /**
   * @return {@code true} for validation of <code>RefAddresses</code>; default is {@code true}
   */
  protected boolean shouldValidateRefAddresses()
  {
    return true;
  }
  
  /**
   * Validate the specific parts of the element that are desired not to be empty.
   * 
   * @param mstatus the multi status that reports any errors detected
   * @param element shall not be {@code null}
   * @throws Exception 
   */
  protected abstract void validate(MultiStatus mstatus, Element element) throws Exception;

  /**
   * @param value
   * @param name the descriptive name of the value/property
   * @return the status, that reports if given value is {@code null} or empty string
   *         (e.g. "{@code  }")
   */
  protected final IStatus validateNonEmptyString(final String value, final String name)
  {
    return DTRTUtil.isEmpty(value)
             ? DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidForReason, name, Messages.cannotBeEmpty))
             : Status.OK_STATUS;
  }
  
  /**
   * Validate name to be a non-empty string
   * 
   * @return {@code OK_STATUS} if fine
   */
  public final IStatus validateName()
  {
    String name = getName();
    return DTRTUtil.isEmpty(name) ? DTRTUtil.createErrorStatus(Messages.connectionWithoutName) : Status.OK_STATUS;
  }
  
  /**
   * Get the ReferenceType of this connection.
   * 
   * @return the reference, or {@code null} unless exactly one reference is found
   */
  public final ReferenceType toReference()
  {
    FetchingTask task = new FetchingTask() {
      @Override
      public Object run()
      {
        return DocumentHelper.getReference(new BasicNodeList(getElement()));
      }
    };
    List<?> list = (List<?>)getTransactionManager().fetchUnderReadLock(task);
    // Zero or several references both give null.
    return list.size() == 1 ? (ReferenceType)list.get(0) : null;
  }
  
  /**
   * Check whether this instance corresponds to given ReferenceType.
   * 
   * @param ref
   * @return <code>true</code> if <code>ref != null</code> and it has the same name as this connection
   */
  protected final boolean appliesTo(ReferenceType ref)
  {
    return ref != null && DTRTUtil.equals(ref.getName(), getName());
  }
  
  /**
   * Compare this connection with given connection of the same name, and if they are not
   * equal, compare the XML subtree of this connection element with the XML subtree
   * of given connection element.
   *
   * @param result
   * @param connection
   */
  protected final void analyze(final AnalysisResult<Connection> result, final Connection connection)
  {
    assert result != null;
    assert result.getObject() == this;
    // Only distinct connections with different elements and the same name are compared; anything
    // else leaves the result untouched.
    if (connection != null && connection != this && connection.getElement() != getElement() && 
        DTRTUtil.equals(getName(), connection.getName())) {
      if (connection.equals(this)) {
        result.addEquivalentObject(connection);
      }
      else {
        Task task = new Task() {
          public void run()
          {
            Element e1 = getElement();
            Element e2 = connection.getElement();
            // Falls back to a structural comparison of the two subtrees when equals says they
            // differ; equal trees still count as equivalent.
            if (XMLUtil.equalElements(e1, e2, true)) {
              result.addEquivalentObject(connection);
            }
            else {
              result.addConflictingObject(connection);
            }
          }
        };
        getTransactionManager().runTaskUnderTransaction("Connection.analyze", task);
      }
    }
  }
  
  /**
   * @return class name, and name
   */
  public final String toString()
  {
    StringBuffer buf = new StringBuffer(getClass().getSimpleName());
    buf.append("[name=").append(getName()).append(']');
    return buf.toString();
  }
  
  protected static final String ELEM_REFERENCE = "Reference";
  protected static final String ELEM_REF_ADDRESSES = "RefAddresses";
  protected static final String ELEM_XML_REF_ADDRESS = "XmlRefAddr";
  protected static final String ELEM_FACTORY = "Factory";
  protected static final String ELEM_CONTENTS = "Contents";
  protected static final String ELEM_SECURE_REF_ADDRESS = "SecureRefAddr";
  protected static final String ELEM_CUSTOM_AUTH_HEADERS = "CustomAuthHeaders";
  protected static final String ELEM_HEADER = "header";
  
  protected static final String ATTR_ADDR_TYPE = "addrType";
  protected static final String ATTR_CLASS_NAME = "className";
  protected static final String ATTR_NAME = "name";
  protected static final String ATTR_VALUE = "value";
  protected static final String ATTR_PARTIAL = "partial";
  protected static final String ATTR_URL = "url";
  protected static final String ATTR_CREDENTIAL_STORE_KEY = "credentialStoreKey";
  protected static final String ATTR_ADF_CREDENTIAL_STORE_KEY = "adfCredentialStoreKey";

  protected static final String ATTR_VALUE_USERNAME = "username";
  protected static final String ATTR_VALUE_PASSWORD = "password";

  private ConnectionsElement parent;
  private BaseDescriptor descriptor;
}
