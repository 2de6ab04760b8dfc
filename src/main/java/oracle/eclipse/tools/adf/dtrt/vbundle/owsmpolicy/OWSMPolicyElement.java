/*
 * Wraps the orawsp:wsm-assembly root element of a policy file and reads or changes it only through
 * the inherited transaction manager. Reads run under a read lock, and writes run as named
 * transactions. Child sca11:policySet elements are exposed as PolicySet wrappers. createOWSMPolicy
 * builds a complete policy set from an IOWSMPolicy description, filling in the name, targets, id
 * and numbered policy references before appending the set to the root.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.IOWSMPolicy;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;

public final class OWSMPolicyElement extends DTRTBaseElementObject {
  
  public static final String NAMESPACE_URI = "http://schemas.oracle.com/ws/2006/01/policy";
  public static final String RESOURCE_ATTR_NAME = "orawsp:resource";
  
  public OWSMPolicyElement(IFile file) {
    super(file);
  }

  @Override
  public String getXMLElementTag()
  {
    return "orawsp:wsm-assembly";
  }

  @Override
  public String getNameSpaceUrl()
  {
    return NAMESPACE_URI;
  }

  /**
   * Reads the orawsp:resource attribute of the orawsp:wsm-assembly element.
   * 
   * @return the resource attribute.
   */
  public String getResourceAttribute()
  {
    FetchingTask task = new FetchingTask() {
      @Override
      public Object run() {
        // getAttributeNS takes a local name, so the prefix is cut off: indexOf(':') is 6, leaving
        // "resource". The setter below passes the qualified name instead.
        return getElement().getAttributeNS(NAMESPACE_URI, RESOURCE_ATTR_NAME.substring(RESOURCE_ATTR_NAME.indexOf(':') + 1));
      }
    };
    return (String)getTransactionManager().fetchUnderReadLock(task);
  }

  /**
   * Sets the orawsp:resource attribute of the orawsp:wsm-assembly element.
   * 
   * @param value resource uri
   */
  public void setResourceAttribute(final String value)
  {
    Task task = new Task() {
      public void runHandlingExceptions() throws Exception {
        getElement().setAttributeNS(NAMESPACE_URI, RESOURCE_ATTR_NAME, value);
      }
    };
    getTransactionManager().runTaskUnderTransaction("setAttribute", task);
  }

  @SuppressWarnings("unchecked")
  public List<? extends PolicySet> getPolicySets() {

    FetchingTask fetchingTask = new FetchingTask() {

      @Override
      public Object run() {
        List<? extends Element> childElements = XMLUtil.getChildElements(getElement());
        // Children that toPolicySet rejects, such as elements in another namespace, are left out,
        // so the list can be shorter than the child count.
        List<PolicySet> policySets = new ArrayList<PolicySet>(childElements.size());
        for (Element childElement : childElements) {
          PolicySet policySet = PolicySet.toPolicySet(OWSMPolicyElement.this, childElement);
          if (policySet != null) {
            policySets.add(policySet);
          }
        }
        return policySets;
      }
    };
    return (List)getTransactionManager().fetchUnderReadLock(fetchingTask);
  }

  public PolicySet createPolicySet() {
    // The new element belongs to this document but stays detached until addPolicySet is called.
    return PolicySet.create(getDocument(), getTransactionManager());
  }

  public void addPolicySet(final PolicySet policySet) {
    class MyTask extends Task {
      public void run() {
        getElement().appendChild(policySet.getElement());
      }
    };

    MyTask task = new MyTask();
    getTransactionManager().runTaskUnderTransaction("appendChild", task);
  }

  public void removePolicySet(PolicySet policySet) {
    removeChild(policySet.getElement());
  }

  public void createOWSMPolicy(IOWSMPolicy iOwsmPolicy) {
    assert (iOwsmPolicy != null);
    assert (iOwsmPolicy.getName() != null);
    assert (iOwsmPolicy.getAppliesTo() != null);
    assert (iOwsmPolicy.getAttachTo() != null);

    assert (iOwsmPolicy.getId() != null);

    // Asserts are off unless enabled at runtime, so a null argument normally reaches this guard
    // and the method then does nothing.
    if (iOwsmPolicy == null)
      return;
    PolicySet policySet = this.createPolicySet();
    policySet.setName(iOwsmPolicy.getName());
    policySet.setAppliesTo(iOwsmPolicy.getAppliesTo());
    policySet.setAttachTo(iOwsmPolicy.getAttachTo());

    policySet.setId(iOwsmPolicy.getId());

    int i = 0;
    List<IOWSMPolicy.IPolicyReference> policyList = iOwsmPolicy.getPolicyReferences();
    for (IOWSMPolicy.IPolicyReference policyUri : policyList) {
      // References are numbered from 1 in list order: three references get the ids "1", "2" and
      // "3".
      final Integer id = new Integer(++i);
      PolicySet.PolicyReference pr = policySet.createPolicyReference(id.toString());
      pr.setURI(policyUri.getUri());
      // The given override properties replace any children the new reference element has.
      pr.replaceOverrideProperty(policyUri.getOverrideProperties());
      policySet.addPolicyReference(pr);
    }
    // The set is appended last, once its attributes and references are in place.
    this.addPolicySet(policySet);
  }
}
