/*
 * Models a URL connection stored as an XML Reference element, whose contents element holds one
 * urlconnection child with name and url attributes and an optional authentication block. Reads run
 * as FetchingTask objects under the transaction manager's read lock, and writes run as Task
 * objects through runTaskUnderTransaction. setURL switches the reference between the HTTP and file
 * class names by the URL's prefix. setSecurity first edits the authentication and SecureRefAddr
 * nodes in a transaction, then stores or removes credentials through CredentialsUtil, keyed by the
 * manager's URI and the connection name. Policies live in the manager's OWSM policy element as a
 * policy set found by connection name and current URL.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOWSMPolicy;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.util.OWSMPolicy;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.OWSMPolicyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public final class URLConnection extends Connection implements IURLConnection {

    /**
     * Accepts an element that isValidReferenceElement accepts with either the HTTP or the file
     * reference class name, each checked against the same factory class name.
     */
    static boolean appliesTo(Element element) {
        if (!isValidReferenceElement(
                element, REFERENCE_HTTP_CLASS_NAME, FACTORY_CLASS_NAME) &&
            !isValidReferenceElement(
                element, REFERENCE_FILE_CLASS_NAME, FACTORY_CLASS_NAME)) {
            return false;
        }
        return true;
    }

    /**
     * One descriptor shared by every instance and returned by getTypeDescriptor.
     */
    private static final BaseDescriptor TYPE_DESCRIPTOR =
        new BasicDescriptor(Messages.urlConnectionTypeLabel,
                            Messages.urlConnectionTypeToolTipText,
                            DTRTBundleIcon.CONNECTION_URL);
    /**
     * setURL writes this as className for any URL not starting with "file:", and it is the default
     * when a contents element has to be created.
     */
    private static final String REFERENCE_HTTP_CLASS_NAME = "oracle.adf.model.connection.url.HttpURLConnection";
    /**
     * setURL writes this as className only when the URL starts with "file:"; appliesTo accepts
     * references with either name.
     */
    private static final String REFERENCE_FILE_CLASS_NAME = "oracle.adf.model.connection.url.FileURLConnection";
    private static final String FACTORY_CLASS_NAME = "oracle.adf.model.connection.url.URLConnectionFactory";
    private static final String ELEM_URL_CONNECTION = "urlconnection";
    private static final String ELEM_AUTHENTICATION = "authentication";
    private static final String ELEM_TYPE = "type";
    private static final String ELEM_REALM = "realm";
    /**
     * This and the next two attribute names are given explicit values for file URLs and passed
     * null for every other URL.
     */
    private static final String ATTR_PARTIAL = "partial";
    private static final String ATTR_MANAGE_IN_ENT_MGR = "manageInOracleEnterpriseManager";
    private static final String ATTR_DEPLOYABLE = "deployable";
    private static final String ATTR_STYLE = "style";
    private static final String ATTR_VALUE_CHALLANGE = "challange";
    /**
     * Handed to each URLConnectionSecurity built by getSecurity so it can look up stored
     * credentials; cleared by dispose.
     */
    private URI managerURI;
    /**
     * Backs the four listener methods; created in the constructor and cleared by dispose, so those
     * methods only work before dispose.
     */
    private PropertyChangeSupport propertyChangeSupport;

    URLConnection(URI managerURI) {
        this.managerURI = managerURI;
        this.propertyChangeSupport = new PropertyChangeSupport(this);
    }

    @Override
    public void dispose() {
        // Both fields are dropped before the base class disposes itself.
        this.managerURI = null;
        this.propertyChangeSupport = null;
        super.dispose();
    }

    @Override
    public BaseDescriptor getTypeDescriptor() {
        return TYPE_DESCRIPTOR;
    }

    @Override
    protected boolean doAppliesTo(Element element) {
        return appliesTo(element);
    }

    /**
     * A new connection starts as HTTP, with an empty urlconnection child; it only switches to the
     * file class when setURL later sees a "file:" URL.
     */
    @Override
    protected void initializeEmptyElement(Element element) {
        Element contents = createContentsElement(
            element,
            REFERENCE_HTTP_CLASS_NAME,
            FACTORY_CLASS_NAME,
            null);
        XMLUtil.createAndAppendChild(contents, null, ELEM_URL_CONNECTION);
    }

    /**
     * Finds the contents element and its urlconnection child. With create false it returns null
     * when either is missing, so readers never change the document; with create true it appends
     * whatever is missing, and new contents default to the HTTP class name.
     */
    private Element getURLConnectionElement(boolean create) {
        Element referenceElement = getElement();
        // Only checked when assertions are enabled.
        assert appliesTo(referenceElement);
        Element contents = getContentsElement(referenceElement);
        if (contents != null) {
            Element urlConnection = XMLUtil.findChildElement(
                contents, null, ELEM_URL_CONNECTION, null, null);
            if (urlConnection != null) {
                return urlConnection;
            }
        }
        if (create) {
            if (contents == null) {
                contents = createContentsElement(
                    referenceElement,
                    REFERENCE_HTTP_CLASS_NAME,
                    FACTORY_CLASS_NAME,
                    null);
            }
            return XMLUtil.createAndAppendChild(contents, null, ELEM_URL_CONNECTION);
        }
        return null;
    }

    /**
     * Keeps the urlconnection name attribute and the XMLRefAddr addrType equal to the new name,
     * the two matches validate checks for. The urlconnection element is created if absent; the
     * XMLRefAddr element must already exist, which is only asserted.
     */
    @Override
    protected void handleSetName(Element element, String name) {
        // update url connection name
        Element urlElement = getURLConnectionElement(true);
        XMLUtil.setAttribute(urlElement, "name", name);
        // update xml-ref-address
        Element xmlRefAddr = getXMLRefAddressElement(getElement());
        assert xmlRefAddr != null;
        XMLUtil.setAttribute(xmlRefAddr, "addrType", name);
    }

    /**
     * Returns null when there is no urlconnection element; when the element exists but has no url
     * attribute, the DOM getAttribute returns an empty string.
     */
    public String getURL() {
        FetchingTask fetchingTask = new FetchingTask() {
            @Override
            public Object run() {
                Element urlElement = getURLConnectionElement(false);
                return urlElement != null ? urlElement.getAttribute("url") : null;
            }
        };
        return (String) getTransactionManager().fetchUnderReadLock(fetchingTask);
    }
    
    /**
     * Builds a URLConnectionSecurity when an authentication element with a type child exists; the
     * realm is read only for a type other than NONE and defaults to "". Without those elements it
     * returns a name-only OWSMSecurity.
     */
    public IURLConnection.ISecurity getSecurity() {
        FetchingTask fetchingTask = new FetchingTask() {
            @Override
            public Object run() {
                Element urlElement = getURLConnectionElement(false);
                if (urlElement != null) {
                    Element authElement = XMLUtil.findChildElement(
                        urlElement, null, ELEM_AUTHENTICATION, null, null);
                    if (authElement != null) {
                        Element type = XMLUtil.findChildElement(
                            authElement, null, ELEM_TYPE, null, null);
                        if (type != null) {
                            String authType = type.getTextContent();
                            String realm = "";
                            SecurityType securityType =
                                SecurityType.getSecurityType(authType);
                            if (securityType != SecurityType.NONE ) {
                                Element realmElement =
                                    XMLUtil.findChildElement(authElement, null, ELEM_REALM, null, null);
                                if (realmElement != null) {
                                    realm = DTRTUtil.toNotNullString(realmElement.getTextContent());
                                }
                            }
                            return new URLConnectionSecurity(
                                managerURI, getName(), securityType, realm);
                        }
                    }
                }
                return new OWSMSecurity(getName());
            }
        };
        ISecurity security =
            (ISecurity) getTransactionManager().fetchUnderReadLock(fetchingTask);
        // Covers a null result from fetchUnderReadLock by falling back to the shared no-security
        // value.
        return security == null
            ? oracle.eclipse.tools.adf.dtrt.util.URLConnection.BasicSecurity.SECURITY_NONE
            : security;
    }

    public void setURL(final String url) {
        Task task = new Task() {
            @Override
            public void run() {
                Element urlElement = getURLConnectionElement(true);
                XMLUtil.setAttribute(urlElement, "url", url);
                Element referenceElement = getElement();
                if (url != null && url.startsWith("file:")) {
                    XMLUtil.setAttribute(referenceElement, "className", REFERENCE_FILE_CLASS_NAME);
                    XMLUtil.setAttribute(referenceElement, ATTR_PARTIAL, Boolean.FALSE.toString());
                    XMLUtil.setAttribute(referenceElement, ATTR_MANAGE_IN_ENT_MGR, Boolean.TRUE.toString());
                    XMLUtil.setAttribute(referenceElement, ATTR_DEPLOYABLE, Boolean.TRUE.toString());
                } else {
                    XMLUtil.setAttribute(referenceElement, "className", REFERENCE_HTTP_CLASS_NAME);
                    XMLUtil.setAttribute(referenceElement, ATTR_PARTIAL, null);
                    XMLUtil.setAttribute(referenceElement, ATTR_MANAGE_IN_ENT_MGR, null);
                    XMLUtil.setAttribute(referenceElement, ATTR_DEPLOYABLE, null);
                }
            }
        };
        getTransactionManager().runTaskUnderTransaction("URLConnection.setURL", task);
    }

    /**
     * Copies the security settings of the given connection into this element. Nothing happens when
     * manager or urlConnection is null. The document edits run in one transaction first, and the
     * credential store call follows after that transaction.
     */
    public void setSecurity(final IDTRTManager manager,
                            final IURLConnection urlConnection) throws Exception {
        if (manager != null && urlConnection != null) {
            ISecurity security = urlConnection.getSecurity();
            // Only a non-null security whose type is set and not NONE counts as secured; a null
            // security or type takes the removal branch.
            if (security != null && 
                 security.getType() != null && 
                 security.getType() != SecurityType.NONE) {
                Task task = new Task() {
                    @SuppressWarnings("unchecked")
					@Override
                    public void run() {
                        Element referenceElement = getElement();
                        // The key is the source connection's name, the same name setCredentials
                        // uses below.
                        XMLUtil.setAttribute(referenceElement,
                                             "credentialStoreKey",
                                             urlConnection.getName());
                        Element urlElement = getURLConnectionElement(false);
                        Element authenticationElement = 
                            XMLUtil.findChildElement(urlElement, null, ELEM_AUTHENTICATION, null, null);
                        if (authenticationElement == null) {
                            authenticationElement = 
                                    XMLUtil.createAndAppendChild(urlElement, null, ELEM_AUTHENTICATION);
                        }
                        // The style attribute is written on every call, whether or not the
                        // authentication element already existed.
                        authenticationElement.setAttribute(
                            ATTR_STYLE, ATTR_VALUE_CHALLANGE);
                        Element typeElement =
                            XMLUtil.findChildElement(authenticationElement, null, ELEM_TYPE, null, null);
                        if (typeElement == null) {
                            typeElement =
                                XMLUtil.createAndAppendChild(authenticationElement, null, ELEM_TYPE);
                        }
                        typeElement.setTextContent(security.getType().getOutput());
                        
                        // An empty realm leaves any existing realm element and its old text in
                        // place.
                        if (!DTRTUtil.isEmpty(security.getRealm())) {
	                        Element realmElement =
	                            XMLUtil.findChildElement(authenticationElement, null, ELEM_REALM, null, null);
	                        if (realmElement == null) {
	                            realmElement =
	                                XMLUtil.createAndAppendChild(authenticationElement, null, ELEM_REALM);
	                        }
	                        realmElement.setTextContent(security.getRealm());
                        }
    
                        // Scans existing SecureRefAddr entries so the username and password
                        // entries are added only when missing. Example: if only a username entry
                        // exists, one password entry is appended, and a repeated call adds
                        // nothing.
                        Collection<? extends Node> secureRefAddresses =
                            getSecureRefAddressElements(referenceElement);
                        
                        boolean hasSecureUserElement = false;
                        boolean hasSecurePasswordElement = false;
                        if (!secureRefAddresses.isEmpty()) {
                            for (Node node : secureRefAddresses) {
                                Element secureRefAddress = (Element)node;
                                String type = secureRefAddress.getAttribute("addrType");
                                if (type.equals("username")) {
                                    hasSecureUserElement = true;
                                } else if (type.equals("password")) {
                                    hasSecurePasswordElement = true;
                                }
                            }
                        } 
                        if (!hasSecurePasswordElement ||
                            !hasSecureUserElement) {
                            // The RefAddresses parent is found through XMLUtil.find; its presence
                            // is only asserted.
                            Element refAddressesElement =
                                (Element)XMLUtil.find(referenceElement,
                                                      new IPredicate[] {
                                                          PredicateUtil.<Node>getTrue(),
                                                          new XMLUtil.ElementPredicate("RefAddresses") });
                            assert refAddressesElement != null;
                            if (!hasSecureUserElement) {
                                Element element =
                                    XMLUtil.createAndAppendChild(
                                        refAddressesElement, null, "SecureRefAddr");
                                element.setAttribute("addrType", "username");
                            }
                            if (!hasSecurePasswordElement) {
                                Element element =
                                    XMLUtil.createAndAppendChild(
                                        refAddressesElement, null, "SecureRefAddr");
                                element.setAttribute("addrType", "password");
                            }
                        }
                    }
                };
                getTransactionManager().runTaskUnderTransaction(
                    "URLConnection.setSecurity", task);
    
                // Runs after the transaction and reads user name and password from the source
                // connection's security; for a URLConnectionSecurity those getters may themselves
                // read the credential store.
                CredentialsUtil.setCredentials(
                    ManagerURIHandler.INSTANCE.createURI(manager),
                    urlConnection.getName(),
                    urlConnection.getSecurity().getUserName(),
                    urlConnection.getSecurity().getPassword());
            } else {
                // A one-element array lets the anonymous Task report back. The stored credentials
                // are removed only when the task actually removed an authentication element or a
                // SecureRefAddr entry; an already unsecured connection leaves the store untouched.
                final boolean[] changed = new boolean[1];
                Task task = new Task() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        Element referenceElement = getElement();
                        // Passes null for the credential store key attribute.
                        XMLUtil.setAttribute(referenceElement,
                                             "credentialStoreKey",
                                             null);
                        
                        Element urlElement = getURLConnectionElement(false);
                        Element authenticationElement = 
                            XMLUtil.findChildElement(urlElement, null, ELEM_AUTHENTICATION, null, null);
                        if (authenticationElement != null) {
                            urlElement.removeChild(authenticationElement);
                            changed[0] = true;
                        }

                        Collection<? extends Node> secureRefAddresses =
                            getSecureRefAddressElements(referenceElement);
                        // When several entries share an addrType, only the last one found is
                        // removed.
                        Element userElement = null;
                        Element passwordElement = null;
                        if (!secureRefAddresses.isEmpty()) {
                            for (Node node : secureRefAddresses) {
                                Element secureRefAddress = (Element)node;
                                String type = secureRefAddress.getAttribute("addrType");
                                if (type.equals("username")) {
                                    userElement = secureRefAddress;
                                } else if (type.equals("password")) {
                                    passwordElement = secureRefAddress;
                                }
                            }
                        }
                        if (userElement != null) {
                            userElement.getParentNode().removeChild(userElement);
                            changed[0] = true;
                        }
                        if (passwordElement != null) {
                            passwordElement.getParentNode().removeChild(passwordElement);
                            changed[0] = true;
                        }
                    }
                };
                getTransactionManager().runTaskUnderTransaction(
                    "URLConnection.unsetSecurity", task);
                
                if (changed[0]) {
                    CredentialsUtil.removeCredentials(
                        ManagerURIHandler.INSTANCE.createURI(manager),
                        urlConnection.getName());
                }
            }
        }
    }

    /**
     * Looks up the policy element without creating it. The set is matched by name and the current
     * URL, so after a URL change, policies stored under the old URL are no longer found.
     */
    public List<? extends PolicySet.PolicyReference> getPolicies(IDTRTManager manager) {
        OWSMPolicyElement owsmPolicyElement = manager.getOWSMPolicyElement(false);
        if (owsmPolicyElement != null) {
            PolicySet currentPolicySet =
                PolicySet.findRestPolicySet(owsmPolicyElement, getName(), getURL());
            if (currentPolicySet != null) {
                return currentPolicySet.getPolicyReferences();
            }
        }
        return Collections.emptyList();
    }

    /**
     * Each URI gets an empty override map. Duplicate URIs collapse into one key, and the HashMap
     * does not keep the list order, which matters because havePoliciesChanged compares by
     * position.
     */
    public void setPolicies(IDTRTManager manager, List<String> policyReferences) {
        Map<String, Map<String, String>> policyReferencesMap =
            new HashMap<String, Map<String, String>>();
        for (String policyUri : policyReferences) {
            policyReferencesMap.put(policyUri, Collections.EMPTY_MAP);
        }
        setPolicies(manager, policyReferencesMap);
    }

    /**
     * Removes the matching policy set when no references are given, replaces its references when
     * they differ, and creates a new set only when none exists and references are given. A null
     * map counts as no references.
     */
    public void setPolicies(IDTRTManager manager,
                            Map<String, Map<String, String>> policyReferencesMap) {
        final List<String> policyReferences;
        
        if (policyReferencesMap == null) {
            policyReferences = Collections.emptyList();
        } else {
            policyReferences = new ArrayList<String>(policyReferencesMap.keySet());
        }

        OWSMPolicyElement owsmPolicyElement =
            manager.getOWSMPolicyElement(policyReferences.size() > 0);
        if (owsmPolicyElement == null) {
            return;
        }

        // Written before any branch, so it is set whenever the policy element exists, even when
        // nothing else changes.
        owsmPolicyElement.setResourceAttribute("APPLICATION[generic]");
        
        // This descriptor is built ahead of the branches, but only the creation path at the end
        // uses it; its attach-to value and id come from the connection name and current URL.
        IOWSMPolicy policies = new OWSMPolicy("SA_REST_CLIENT()");
        policies.setName("policySet");
        String path = getURL();
        policies.setAttachTo(RESTServicePolicyUtil.generateAttachTo(getName(), path));
        policies.setId(RESTServicePolicyUtil.generateId(policies.getAppliesTo(), path));
        
        PolicySet currentPolicySet =
            PolicySet.findRestPolicySet(owsmPolicyElement, getName(), path);
        if (currentPolicySet != null) {
            if (policyReferences.isEmpty()) {
                owsmPolicyElement.removePolicySet(currentPolicySet);
                return;
            } else if (havePoliciesChanged(currentPolicySet, policyReferencesMap)) {
                currentPolicySet.replacePolicyReferences(policyReferencesMap);
                return;
            } else {
                return;
            }
        }

        // No existing set and nothing to attach, so there is nothing to create.
        if (policyReferencesMap == null  ||  policyReferences.isEmpty()) {
            return;
        }
                
        List<IOWSMPolicy.IPolicyReference> prList = new ArrayList<IOWSMPolicy.IPolicyReference>();
        // Each reference carries the override map stored under its URI; references from the list
        // overload get an empty map.
        for (String policyRef: policyReferences) {
            IOWSMPolicy.IPolicyReference ipr = new OWSMPolicy.PolicyReferenceImpl(policyRef);
            Map<String, String> overrides = policyReferencesMap.get(policyRef);
            ipr.setOverrideProperties(overrides);
            prList.add(ipr);
        }

        policies.setPolicyReferences(prList);
        owsmPolicyElement.createOWSMPolicy(policies);
    }

    /**
     * Matches each existing reference by its OWSM id, read as a 1-based position in the map's key
     * list. Example: an existing reference with id "2" must have the same URI as the second key
     * and the same override properties. A differing count or a non-numeric id means changed.
     * Positions follow keySet iteration order.
     */
    private boolean havePoliciesChanged(PolicySet currentPolicySet,
            Map<String, Map<String, String>> policyReferencesMap) {

        List<String> policyReferences = new ArrayList<String>(policyReferencesMap.keySet());
        if (currentPolicySet.getPolicyReferences().size() != policyReferences.size()) {
            return true;
        }

        for (PolicySet.PolicyReference policyReference : currentPolicySet.getPolicyReferences()) {
            Integer ordinal = getOrdinal(policyReference);
            if (ordinal == null) {
                return true;
            } else if (!policyReference.getURI().equals(policyReferences.get(ordinal-1))) {
                return true;
            } else {
                Map<String, String> properties = policyReferencesMap.get(policyReferences.get(ordinal-1));
                // Equal sizes let the loop below check containment in one direction only.
                if (policyReference.getOverrideProperties().size() != properties.size()) {
                    return true;
                }
                for (PolicySet.PolicyReference.OverrideProperty key : policyReference.getOverrideProperties()) {
                    if (!properties.containsKey(key.getName())) {
                        return true;
                    } else if ((key.getValue() != null) && (!key.getValue().equals(properties.get(key.getName())))) {
                        return true;
                    } else if ((key.getValue() == null) && (properties.get(key.getName()) != null)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * @param policyReference
     * @return <code>null</code> if OWSMId is not a number
     */
    private Integer getOrdinal(PolicySet.PolicyReference policyReference) {
        String id = policyReference.getOWSMId();
        try {
            Integer ordinal = Integer.valueOf(id);
            return ordinal;
        } catch (NumberFormatException e) { }
        return null;
    }
    

    /**
     * Runs its checks in order and stops at the first failure, so each call adds at most one
     * status: contents present, exactly one child, that child is urlconnection, XMLRefAddr
     * addrType and urlconnection name equal the connection name, and the url is an absolute http,
     * https or file URI.
     */
    @Override
    protected void validate(MultiStatus multiStatus, Element element) throws Exception {
        Element contentsElement = getContentsElement(element);
        if (contentsElement == null) {
            multiStatus.add(
                DTRTUtil.createErrorStatus(
                    NLS.bind(
                        Messages.missingURLConnection,
                        getName())));
            return;
        }
        List<? extends Element> children = XMLUtil.getChildElements(contentsElement);
        if (children.size() != 1) {
            multiStatus.add(
                DTRTUtil.createErrorStatus(
                    NLS.bind(
                        Messages.invalidContentsSize,
                        getName())));
            return;
        }
        Element connectionElement = children.get(0);
        if (!ELEM_URL_CONNECTION.equals(XMLUtil.getName(connectionElement))) {
            multiStatus.add(
                DTRTUtil.createErrorStatus(
                    NLS.bind(
                        Messages.invalidContents,
                        getName())));
            return;
        }
        // The XMLRefAddr element is read here without a null check.
        Element xmlRefAddrElement = getXMLRefAddressElement(getElement());
        String xmlRefAddrName = xmlRefAddrElement.getAttribute("addrType");
        if (!xmlRefAddrName.equals(getName())) {
            multiStatus.add(
                DTRTUtil.createErrorStatus(
                    NLS.bind(
                        Messages.dontMatchXMLRefAddr,
                        getName())));
            return;
        }
        if (!connectionElement.getAttribute("name").equals(getName())) {
            multiStatus.add(
                DTRTUtil.createErrorStatus(
                    NLS.bind(
                        Messages.namesDontMatchConnection,
                        getName())));
            return;
        }
        String url = connectionElement.getAttribute("url");
        IStatus status =
            DTRTUtil.isValidAbsoluteURI(url, new String[] {"http", "https", "file"});
        if (!status.isOK()) {
            multiStatus.add(status);
            return;
        }
    }

    /**
     * This and the next three methods delegate to the support object, which dispose clears.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    @Override
    public int hashCode() {
        // The URL is left out, which stays consistent with equals because equals only adds a
        // condition to the shared test.
        return oracle.eclipse.tools.adf.dtrt.util.URLConnection.hashCode(this);
    }

    /**
     * The extra URL test runs only when obj is also this class; otherwise the shared helper alone
     * decides. Each getURL call takes its own read lock.
     */
    @Override
    public boolean equals(Object obj) {
        // Two connections of connection files are the same only when their URLs are too.
        return oracle.eclipse.tools.adf.dtrt.util.URLConnection.equals(this, obj)
            && (!(obj instanceof URLConnection) || DTRTUtil.equals(getURL(), ((URLConnection) obj).getURL()));
    }

    /**
     * Delegates to the shared helper, which does not receive either URL.
     */
    public int compareTo(IURLConnection o) {
        return oracle.eclipse.tools.adf.dtrt.util.URLConnection.compareTo(this, o);
    }
}
