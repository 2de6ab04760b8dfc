/*
 * Wraps one sca11:policySet element together with its wsp:PolicyReference and
 * orawsp:OverrideProperty descendants. Each getter and setter becomes a DOM read or write run
 * through the shared transaction manager. Instances come only from create, which makes a new
 * detached element, or from toPolicySet, which checks that an existing element is a policySet
 * under the given root. The inner PolicyReference and OverrideProperty objects borrow the outer
 * instance's manager and helpers. Adding or removing a reference keeps the orawsp:highId attribute
 * equal to the reference count, and the replace methods rebuild the reference list with ids
 * numbered from 1.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.transaction.TransactionManager;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.RESTServicePolicyUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security.WebServicePolicyUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class PolicySet implements IDisposable, IDescribable {
  /**
   * Namespace of the policySet element itself; toPolicySet accepts only elements in this
   * namespace.
   */
  private static String NAMESPACE_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912";
  /**
   * Namespace of the PolicyReference elements, used both to create and to find them.
   */
  private static String WSP_NAMESPACE_URI = "http://www.w3.org/ns/ws-policy";

  public static final String DIGEST_ALGORITHM = "http://www.w3.org/ns/ws-policy/Sha1Exc";
  
  // Status value set on newly added PolicyReference elements
  public static final String ENABLED = "enabled";
  
  /**
   * One descriptor is shared by every instance and is built from the message bundle when the class
   * loads.
   */
  private static IDescriptor descriptor = new StringDescriptor(Messages.policySetLabel);
  private TransactionManager transactionManager;
  /**
   * Both fields are set once by initializeFromElement and cleared by dispose; every helper below
   * dereferences the manager.
   */
  private Element policySetElement;

  /**
   * Creates the element in the given document without attaching it; the caller must append it, as
   * addPolicySet does.
   */
  static PolicySet create(Document document, TransactionManager transactionManager) {

    Element policySetElement = document.createElementNS(NAMESPACE_URI, "sca11:policySet");
    return createPolicySet(transactionManager, policySetElement);
  }

  static PolicySet toPolicySet(OWSMPolicyElement parent, Element policySetElement) {
    // Returns null instead of a wrapper when there is no parent or manager, when the element is
    // not under the parent's root, or when its namespace or local name does not match.
    if ((parent == null) || (parent.getTransactionManager() == null) ||
        !XMLUtil.isAncestor(parent.getElement(), policySetElement) ||
        !policySetElement.getNamespaceURI().equals(NAMESPACE_URI) ||
        !policySetElement.getLocalName().equals("policySet")) {
      return null;
    }
    return createPolicySet(parent.getTransactionManager(), policySetElement);
  }
  
  /**
   * Find existing Policy Set binding for concrete service name and soap port
   * @param policies element holding the available policy sets
   * @param serviceName qualified name of a service
   * @param soapPortName port name of the service
   * @return the matching policy set, or null
   */
  public static PolicySet findPolicySet(OWSMPolicyElement policies, String serviceName, String soapPortName) {
    PolicySet policySet;
    
    if(policies == null || serviceName == null || soapPortName == null)
      return null;
    
    // Matching uses only the attachTo attribute, and the first policy set in document order whose
    // value is equal wins.
    String attachTo = WebServicePolicyUtil.generateAttachTo(serviceName, soapPortName);
    for (Iterator<? extends PolicySet> iter = policies.getPolicySets().iterator(); iter.hasNext();) {
      policySet = iter.next();
      if(policySet.getAttachTo().equals(attachTo)) {
        return policySet;
      }
    }
    
    return null;
  }
  
  /**
   * Same search as findPolicySet, except that the attachTo value is built from a REST module name
   * and a service providers path.
   */
  public static PolicySet findRestPolicySet(OWSMPolicyElement policies, String moduleName, String servicesProvidersPath) {
    PolicySet policySet;
    
    if(policies == null || moduleName == null || servicesProvidersPath == null)
      return null;
    
    String attachTo = RESTServicePolicyUtil.generateAttachTo(moduleName,servicesProvidersPath);
    for (Iterator<? extends PolicySet> iter = policies.getPolicySets().iterator(); iter.hasNext();) {
      policySet = iter.next();
      if(policySet.getAttachTo().equals(attachTo)) {
        return policySet;
      }
    }
    
    return null;
  }

  private static PolicySet createPolicySet(TransactionManager transactionManager, Element policySetElement) {
    PolicySet policySet = new PolicySet();
    policySet.initializeFromElement(transactionManager, policySetElement);
    return policySet;
  }

  /**
   * Private, so every instance is made through createPolicySet and has its element and manager
   * set.
   */
  private PolicySet() {
  }

  private void initializeFromElement(TransactionManager transactionManager, Element policySetElement) {
    this.transactionManager = transactionManager;
    this.policySetElement = policySetElement;
  }

  @Override
  public void dispose() {
    // Clears both references; after this, getters, setters and inner objects of this set have no
    // manager to run through.
    transactionManager = null;
    policySetElement = null;
  }

  Element getElement() {
    return policySetElement;
  }

  /**
   * Inner rather than static, so each reference uses the enclosing set's transaction manager and
   * attribute helpers.
   */
  public class PolicyReference implements IDisposable {
    private Element policyReferenceElement;

    private PolicyReference(Element policyReferenceElement) {
      this.policyReferenceElement = policyReferenceElement;
    }

    @Override
    public void dispose() {
      policyReferenceElement = null;
    }

    public String getDigestAlgorithm() {
      return getAttribute(policyReferenceElement, "DigestAlgorithm");
    }

    public void setDigestAlgorithm(String value) {
      setAttribute(policyReferenceElement, "DigestAlgorithm", value);
    }

    public String getURI() {
      return getAttribute(policyReferenceElement, "URI");
    }

    public void setURI(final String value) {
      setAttribute(policyReferenceElement, "URI", value);
    }

    public String getStatus() {
      // The getter passes the local name and the setter the prefixed name, as getAttributeNS and
      // setAttributeNS expect; id, name, value and highId follow the same pairing.
      return getAttribute(policyReferenceElement, OWSMPolicyElement.NAMESPACE_URI, "status");
    }

    public void setStatus(String value) {
      setAttribute(policyReferenceElement, OWSMPolicyElement.NAMESPACE_URI, "orawsp:status", value);
    }
    
    public String getOWSMId() {
      return getAttribute(policyReferenceElement, OWSMPolicyElement.NAMESPACE_URI, "id");
    }
    
    public void setOWSMId(String value) {
      setAttribute(policyReferenceElement, OWSMPolicyElement.NAMESPACE_URI, "orawsp:id", value);
    }

    Element getElement() {
      return policyReferenceElement;
    }

    @SuppressWarnings("unchecked")
    public List<? extends OverrideProperty> getOverrideProperties() {
      // getElementsByTagNameNS searches all descendants, not only direct children, and each call
      // wraps the found elements in new objects.
      NodeList nodes = getElementsByTagName(policyReferenceElement, OWSMPolicyElement.NAMESPACE_URI, "OverrideProperty");
      List<OverrideProperty> overrideProperties = new ArrayList<OverrideProperty>(nodes.getLength());
      for (int i = 0; i < nodes.getLength(); i++) {
        overrideProperties.add(createOverrideProperty((Element)nodes.item(i)));
      }

      return Collections.unmodifiableList(overrideProperties);
    }

    private OverrideProperty createOverrideProperty(Element overridePropertyElement) {
      OverrideProperty overrrideProperty = new OverrideProperty(overridePropertyElement);
      return overrrideProperty;
    }

    public OverrideProperty createOverrideProperty() {
      // The one-element array carries the object out of the anonymous task. The element is created
      // in the owner document but stays detached until addOverrideProperty is called.
      final OverrideProperty[] overrideProperty = new OverrideProperty[1];
      Task task = new Task() {
        public void runHandlingExceptions() throws Exception {
          Element overridePropertyElement =
              getDocument().createElementNS(OWSMPolicyElement.NAMESPACE_URI, "orawsp:OverrideProperty");
          OverrideProperty overrideProp = new OverrideProperty(overridePropertyElement);
          overrideProperty[0] = overrideProp;
        }
      };
      transactionManager.runTaskUnderTransaction("PolicySet:createOverrideProperty", task);
      return overrideProperty[0];
    }

    public void addOverrideProperty(OverrideProperty overrideProperty) {
      appendChild(policyReferenceElement, overrideProperty.getElement());
    }

    public void removeOverrideProperty(OverrideProperty overrideProperty) {
      removeChild(policyReferenceElement, overrideProperty.getElement());
    }
    
    public void replaceOverrideProperty(Map<String, String> overrideProperties) {
      // Every child node is removed first, including any text, and then one OverrideProperty is
      // added per map entry in the map's iteration order. An empty map leaves the reference with
      // no children.
      removeAllChildren(getElement());
      for (Iterator<Map.Entry<String, String>> iter = overrideProperties.entrySet().iterator() ; iter.hasNext();) {
        Map.Entry<String, String> oProp = iter.next();
        OverrideProperty overrideProperty = createOverrideProperty();
        overrideProperty.setName(oProp.getKey());
        overrideProperty.setValue(oProp.getValue());
        addOverrideProperty(overrideProperty);
      }
    }

    public class OverrideProperty implements IDisposable {
      private Element overridePropertyElement;

      private OverrideProperty(Element overridePropertyElement) {
        this.overridePropertyElement = overridePropertyElement;
      }

      @Override
      public void dispose() {
        overridePropertyElement = null;
      }

      public String getName() {
        return getAttribute(overridePropertyElement, OWSMPolicyElement.NAMESPACE_URI, "name");
      }

      public void setName(String name) {
        setAttribute(overridePropertyElement, OWSMPolicyElement.NAMESPACE_URI, "orawsp:name", name);
      }

      public String getValue() {
        return getAttribute(overridePropertyElement, OWSMPolicyElement.NAMESPACE_URI, "value");
      }

      public void setValue(String value) {
        setAttribute(overridePropertyElement, OWSMPolicyElement.NAMESPACE_URI, "orawsp:value", value);
      }

      Element getElement() {
        return overridePropertyElement;
      }
    }
  }

  @Override
  public IDescriptor getDescriptor() {
    return descriptor;
  }

  public String getXMLElementTag() {
    return "sca11:policySet";
  }

  public String getNameSpaceUrl() {
    return PolicySet.NAMESPACE_URI;
  }

  public String getId() {
    // Read and written through the plain-name DOM methods using the qualified name xml:id, not
    // through the XML namespace.
    return getAttribute(policySetElement, "xml:id");
  }

  public void setId(String value) {
    setAttribute(policySetElement, "xml:id", value);
  }

  public String getName() {
    return getAttribute(policySetElement, "name");
  }

  public void setName(String value) {
    setAttribute(policySetElement, "name", value);
  }

  public String getAppliesTo() {
    return getAttribute(policySetElement, "appliesTo");
  }

  public void setAppliesTo(String value) {
    setAttribute(policySetElement, "appliesTo", value);
  }

  public String getAttachTo() {
    return getAttribute(policySetElement, "attachTo");
  }

  public void setAttachTo(String value) {
    setAttribute(policySetElement, "attachTo", value);
  }

  public String getHighId() {
    return getAttribute(policySetElement, OWSMPolicyElement.NAMESPACE_URI, "highId");
  }
  
  /**
   * Stored as a string, so 3 becomes "3".
   */
  public void setHighId(int value) {
    setHighId(String.valueOf(value));
  }

  public void setHighId(String value) {
    setAttribute(policySetElement, OWSMPolicyElement.NAMESPACE_URI, "orawsp:highId", value);
  }

  @SuppressWarnings("unchecked")
  public List<? extends PolicyReference> getPolicyReferences() {
    // Searches at any depth below the set element, so the count used for highId includes every
    // PolicyReference found there.
    NodeList nodes = getElementsByTagName(policySetElement, WSP_NAMESPACE_URI, "PolicyReference");
    List<PolicyReference> policyReferences = new ArrayList<PolicyReference>(nodes.getLength());
    for (int i = 0; i < nodes.getLength(); i++) {
      policyReferences.add(createPolicyReference((Element)nodes.item(i)));
    }

    return Collections.unmodifiableList(policyReferences);
  }

  private PolicyReference createPolicyReference(Element policyReferenceElement) {
    PolicyReference policyReference = new PolicyReference(policyReferenceElement);
    return policyReference;
  }

  /**
   * Builds a detached wsp:PolicyReference that carries the given orawsp:id; callers attach it with
   * addPolicyReference, which also sets its default attributes.
   */
  public PolicyReference createPolicyReference(final String id) {
    final PolicyReference[] policyReference = new PolicyReference[1];
    Task task = new Task() {
      public void runHandlingExceptions() throws Exception {
        Element policyReferenceElement = getDocument().createElementNS(WSP_NAMESPACE_URI, "wsp:PolicyReference");
        PolicyReference policyRef = new PolicyReference(policyReferenceElement);
        policyRef.setOWSMId(id);
        policyReference[0] = policyRef;
      }
    };
    transactionManager.runTaskUnderTransaction("PolicySet:createPolicyReference", task);
    return policyReference[0];
  }

  public void addPolicyReference(PolicyReference policyReference) {
    // add the default attributes to the PolicyReference element
    policyReference.setDigestAlgorithm(DIGEST_ALGORITHM);
    policyReference.setStatus(ENABLED);
    appendChild(policySetElement, policyReference.getElement());
    // highId is recounted after the append: with two references already present, adding a third
    // sets it to "3".
    setHighId(getPolicyReferences().size());
  }

  public void removePolicyReference(PolicyReference policyReference) {
    removeChild(policySetElement, policyReference.getElement());
    // Recounted after the removal, so going from three references to two sets highId to "2"; the
    // ids of the remaining references are not changed.
    setHighId(getPolicyReferences().size());
  }
  
  public void replacePolicyReferences(List<String> policyIds) {
    // remove all current elements so the ids are numbered again from 1
    removeAllChildren(getElement());
    for (Iterator<String> iter = policyIds.iterator(); iter.hasNext();) {
      // The next id is the current count plus one, so after the clearing above the ids run "1",
      // "2" and onward in list order. Each entry gets its own reference, even a repeated URI.
      PolicyReference policyReference = createPolicyReference(String.valueOf(getPolicyReferences().size()+1));
      policyReference.setURI(iter.next());
      addPolicyReference(policyReference);
    }
  }
  
  public void replacePolicyReferences(Map<String, Map<String,String>> policies) {
    // remove all current elements so the ids are numbered again from 1
    removeAllChildren(getElement());
    // Order follows the map's key iteration, and each key's value map becomes the override
    // properties of that reference.
    for (Iterator<String> iter = policies.keySet().iterator(); iter.hasNext();) {
      String policyId = iter.next();
      PolicyReference policyReference = createPolicyReference(String.valueOf(getPolicyReferences().size()+1));
      policyReference.setURI(policyId);
      policyReference.replaceOverrideProperty(policies.get(policyId));
      addPolicyReference(policyReference);
    }
  }

  private Document getDocument() {
    // New elements are created in the document that owns the set element, so they can be appended
    // to it.
    return policySetElement.getOwnerDocument();
  }

  /**
   * Each read is a separate fetch under the manager's read lock, and its result is cast to String.
   */
  private String getAttribute(final Element element, final String name) {
    FetchingTask task = new FetchingTask() {
      @Override
      public Object run() {
        return element.getAttribute(name);
      }
    };
    return (String)transactionManager.fetchUnderReadLock(task);
  }

  private String getAttribute(final Element element, final String namespaceUri, final String name) {
    FetchingTask task = new FetchingTask() {
      @Override
      public Object run() {
        return element.getAttributeNS(namespaceUri, name);
      }
    };
    return (String)transactionManager.fetchUnderReadLock(task);
  }

  /**
   * Each write runs as a separate transaction, so a single setter call is a complete change by
   * itself.
   */
  private void setAttribute(final Element element, final String name, final String value) {
    Task task = new Task() {

      public void runHandlingExceptions() throws Exception {
        element.setAttribute(name, value);
      }
    };
    transactionManager.runTaskUnderTransaction("PolicySet: setAttribute", task);
  }

  private void setAttribute(final Element element, final String namespaceUri, final String name, final String value) {
    Task task = new Task() {

      public void runHandlingExceptions() throws Exception {
        element.setAttributeNS(namespaceUri, name, value);
      }
    };

    transactionManager.runTaskUnderTransaction("PolicySet: setAttribute", task);
  }

  private void appendChild(final Element parent, final Element child) {
    Task task = new Task() {

      public void runHandlingExceptions() throws Exception {
        parent.appendChild(child);
      }
    };
    transactionManager.runTaskUnderTransaction("PolicySet: appendChild", task);
  }

  /**
   * Removes only the given child; the DOM removeChild call throws if that node is not a child of
   * the parent.
   */
  private void removeChild(final Element parent, final Element child) {
    Task task = new Task() {

      public void runHandlingExceptions() throws Exception {
        parent.removeChild(child);
      }
    };
    transactionManager.runTaskUnderTransaction("PolicySet: removeChild", task);
  }
  
  private void removeAllChildren(final Element parent) {
    Task task = new Task() {

      public void runHandlingExceptions() throws Exception {
        NodeList childNodes = parent.getChildNodes();
        // Walks backwards because the child NodeList is live: removing item 0 would shift the rest
        // down, and a forward loop would skip every other node.
        for (int i = childNodes.getLength()-1; i >= 0; i--)
          parent.removeChild(childNodes.item(i));
      }
    };
    transactionManager.runTaskUnderTransaction("PolicySet: removeAllChildren", task);
  }

  /**
   * Only the lookup runs under the read lock; the returned NodeList is live and is read by callers
   * afterwards.
   */
  private NodeList getElementsByTagName(final Element parent, final String namespaceURI, final String tag) {
    FetchingTask task = new FetchingTask() {
      @Override
      public Object run() {
        return parent.getElementsByTagNameNS(namespaceURI, tag);
      }
    };
    return (NodeList)transactionManager.fetchUnderReadLock(task);
  }
}
