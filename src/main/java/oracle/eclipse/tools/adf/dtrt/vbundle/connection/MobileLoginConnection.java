/*
 * Stores the settings of the mobile login connection kinds as XML under a connection element's
 * contents element. Reads go through the transaction manager's read-lock fetches and writes
 * through its transaction tasks. appliesTo recognises a stored connection by its reference class
 * names, its address type and which named child elements are present or absent, and
 * MobileLoginConnectionType maps each concrete subclass to a server type. Subclasses supply the
 * server type, URL properties and initial contents; the base class offers shared attribute and
 * list setters, cached role and privilege lists, listener support and a fixed validation sequence.
 * dispose drops the caches, the listener support and the descriptor, so the listener methods must
 * not be called after it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class MobileLoginConnection extends Connection
{
    /**
     * Address type written by initializeEmptyElement and compared with the addrType attribute in
     * appliesTo; both must agree for a connection created here to be recognised again.
     */
    protected static final String VALUE_MOBILE_CONNECTION               =
      "adfmfLogin";
      
    /**
     * Reference class and factory names are passed both to createContentsElement and to
     * isValidReferenceElement, so a connection this class writes passes the first check in
     * appliesTo.
     */
    protected static final String VALUE_CLASSNAME_MOBILE_LOGIN_CONNECTION =
      "oracle.adf.model.connection.adfmf.LoginConnection";
    
    protected static final String VALUE_CLASSNAME_MOBILE_LOGIN_CONNECTION_FACTORY =
      "oracle.adf.model.connection.adfmf.LoginConnectionFactory";
        
    /**
     * Attributes written onto the connection element by handleSetName each time the name changes.
     */
    protected static final String ATTR_MANAGE_ENTERPRISE_MANAGER            = "manageInOracleEnterpriseManager";
    protected static final String ATTR_PARTIAL                              = "partial";
    protected static final String ATTR_DEPLOYABLE                           = "deployable";
    
    /**
     * Defaults for new connections; the timeout defaults are kept as decimal strings, the form
     * validateInt parses.
     */
    protected static final String VALUE_URL_DEFAULT                     = "http://";
    protected static final boolean VALUE_INJECT_COOKIES_DEFAULT         = true;
    protected static final boolean VALUE_INCLUDE_BASIC_HEADER_DEFAULT   = true;
    protected static final String VALUE_IDLE_TIMEOUT_DEFAULT            = "300";
    protected static final String VALUE_SESSION_TIMEOUT_DEFAULT         = "28800";

    /**
     * Authentication mode values; the default is hybrid.
     */
    protected static final String ELEM_AUTHENTICATION_MODE              = "authenticationMode";
    protected static final String VALUE_AUTHENTICATION_MODE_HYBRID      = "hybrid";
    protected static final String VALUE_AUTHENTICATION_MODE_REMOTE      = "remote";
    protected static final String VALUE_AUTHENTICATION_MODE_LOCAL       = "local";
    protected static final String VALUE_AUTHENTICATION_MODE_DEFAULT     = VALUE_AUTHENTICATION_MODE_HYBRID;

    protected static final String ELEM_LOGIN                            = "login";
    protected static final String ELEM_LOGOUT                           = "logout";

    /**
     * Server kinds offered for a login connection. Each constant's descriptor carries only a
     * label, because the tool tip and image are passed as null.
     */
    public static enum MobileLoginConnectionType implements ITypedDescribable
    {
        HTTPBASIC       (Messages.basicServerType,      null, null),   // $NON-NLS-1$
        FEDERATED       (Messages.federatedServerType,  null, null),   // $NON-NLS-1$
        OAMMS           (Messages.OAMMSServerType,      null, null),   // $NON-NLS-1$
        OAUTH2          (Messages.OAuthServerType,      null, null);   // $NON-NLS-1$
        
        /**
         * Shared descriptor naming the category itself. getTypeDescriptor returns it for every
         * constant, and the connection's getTypeDescriptorLabel reads it.
         */
        static final BaseDescriptor TYPE_DESCRIPTOR = new StringDescriptor(
                Messages. serverType);
        
        private BaseDescriptor descriptor;
        
        private MobileLoginConnectionType(String label,
                String toolTipText, ImageManager.IImageData imageData)
        {
            descriptor = new BasicDescriptor(label, toolTipText, imageData);
        }
    
        @Override
        public BaseDescriptor getDescriptor()
        {
            return descriptor;
        }
    
        public IDescriptor getTypeDescriptor()
        {
            return TYPE_DESCRIPTOR;
        }
        
        /**
         * Matches by exact class identity, so a further subclass of HTTPBasicConnection yields
         * null rather than HTTPBASIC; any class not listed also yields null.
         */
        public static MobileLoginConnectionType getType(Class<? extends Connection> connectionType)
        {
            return HTTPBasicConnection.class == connectionType
                    ? HTTPBASIC
                    : FederatedSSOConnection.class == connectionType
                        ? FEDERATED
                        : OAMMSConnection.class == connectionType
                            ? OAMMS
                            : OAUTH2Connection.class == connectionType
                                 ? OAUTH2
                                 : null;
        }
    }
    
    /**
     * All of the URL-style properties that are defined for this server type. 
     */
    public abstract List<Pair<String, String>> getURLProperties();
    
    /**
     * Appends an empty child element for each of the given names.
     */
    protected final void createElements(Element containerElement, List<String> elementNames)
    {
        for (String elementName : elementNames)
        {
            XMLUtil.createAndAppendChild(containerElement, null, elementName);
        }
    }
    
    /**
     * Initializes the contents element of a newly created connection.
     */
    protected abstract void initializeEmptyContents(Element contentElement);
   
    protected static final String ELEM_OAMMS_URL                        = "oammsUrl";
    protected static final String ELEM_OAMMS_SERVICE_DOMAIN             = "oammsServiceDomain";
    protected static final String ELEM_OAMMS_PROFILE_ID                 = "appId";
    protected static final String ELEM_OAMMS_ENABLE_LOCATION_UPDATE     = "locationUpdateEnabled";

    /**
     * Repeats the literals of the OAMMS element constants above, so the array and the constants
     * must be edited together to stay in step.
     */
    protected static final String[] OAMMS_SPECIFIC_ELEMENTS =
    {
        "oammsUrl",                 //$NON-NLS-1$
        "oammsServiceDomain",       //$NON-NLS-1$
        "appId",                    //$NON-NLS-1$
        "locationUpdateEnabled"     //$NON-NLS-1$
    };
    
    protected static final String ELEM_OAUTH_CLIENT_ID                 = "oauthClientId";
    protected static final String ELEM_OAUTH_CLIENT_SECRET             = "oauthClientSecret";
    protected static final String ELEM_OAUTH_AUTHORIZATION_GRANT       = "oauthAuthorizationGrantType";
    protected static final String ELEM_OAUTH_AUTHORIZATION_END_POINT   = "oauthAuthorizationEndpoint";
    protected static final String ELEM_OAUTH_SCOPES                    = "oauthScopes";
    protected static final String ELEM_OAUTH_SCOPE                     = "oauthScope";
    protected static final String ELEM_OAUTH_TOKEN_END_POINT           = "oauthTokenEndpoint";
    protected static final String ELEM_OAUTH_REDIRECT_END_POINT        = "oauthRedirectEndpoint";
    protected static final String ELEM_OAUTH_USE_EMBEDDED_BROWSER      = "embeddedBrowser";

    /**
     * Repeats the literals of the OAuth element constants above and must be kept in step with
     * them.
     */
    protected static final String[] OAUTH_SPECIFIC_ELEMENTS =
    {
        "oauthClientId",                    //$NON-NLS-1$
        "oauthAuthorizationGrantType",      //$NON-NLS-1$
        "oauthAuthorizationEndpoint",       //$NON-NLS-1$
        "oauthScopes",                      //$NON-NLS-1$
        "oauthScope",                       //$NON-NLS-1$
        "oauthTokenEndpoint",               //$NON-NLS-1$
        "oauthRedirectEndpoint",            //$NON-NLS-1$
        "embeddedBrowser"                   //$NON-NLS-1$
    };
    
    protected static final String ELEM_FEDERATED_LOGIN_SUCCESS         = "loginSuccess";
    protected static final String ELEM_FEDERATED_LOGIN_FAILURE         = "loginFailure";

    /**
     * Repeats the two federated constants above, in the opposite order; order does not matter to
     * the name checks in appliesTo.
     */
    protected static final String[] FEDERATED_SSO_SPECIFIC_ELEMENTS =
    {
        "loginFailure",             //$NON-NLS-1$
        "loginSuccess"              //$NON-NLS-1$
    };    

    /**
     * When no value is stored, token relay response parsing defaults to off.
     */
    protected static final String ELEM_FEDERATED_PARSE_TOKEN_RELAY_RESPONSE = "parseTokenRelayResponse";
    protected static final boolean VALUE_PARSE_TOKEN_RELAY_RESPONSE_DEFAULT = false;
    
    /*
     * A login connection matches when its contents contain all of the necessary
     * elements and none of the excluded ones.
     */
    static boolean appliesTo(Element connectionElement,
            List<String> necessaryElements, List<String> excludedElements)
    {
        // Checks run from the outside in: first the reference class names, then an XML reference
        // address whose addrType equals VALUE_MOBILE_CONNECTION, then the contents element.
        // Failing any one of them falls through to false.
        if (isValidReferenceElement(
                connectionElement, VALUE_CLASSNAME_MOBILE_LOGIN_CONNECTION,
                VALUE_CLASSNAME_MOBILE_LOGIN_CONNECTION_FACTORY))
        {            
            Element xmlRefAddressElement = getXMLRefAddressElement(connectionElement);
            
            if (xmlRefAddressElement != null
                && VALUE_MOBILE_CONNECTION.equals(
                        xmlRefAddressElement.getAttribute("addrType")))
            {
                Element contentElement = getContentsElement(connectionElement);
                
                if (contentElement != null)
                {
                    // Example: with necessary [oammsUrl] and excluded [oauthClientId], contents
                    // holding only oammsUrl give true, and adding oauthClientId gives false in the
                    // second loop. Empty necessary and excluded lists give true for any contents
                    // element.
                    for (String elementName : necessaryElements)
                    {   // If the connection lacks any of the necessary elements, not a match.
                        if (XMLUtil.findChildElement(
                                contentElement, null, elementName, null, null) == null)
                        {
                            return false;
                        }
                    }
                    
                    // A single excluded name that is present rejects the connection, even when
                    // every necessary name was found.
                    for (String elementName : excludedElements)
                    {   
                        if (XMLUtil.findChildElement(
                                contentElement, null, elementName, null, null) != null)
                        {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }
       
    /**
     * Returns null for any connection that is not a MobileLoginConnection, null included, since
     * instanceof is false for null.
     */
    public static MobileLoginConnectionType getMobileLoginConnectionType(Connection connection)
    {
        return connection instanceof MobileLoginConnection
                ? ((MobileLoginConnection)connection).getServerType()
                : null;
    }
    
    // Only the Connection subclasses should be able to subclass (through package access).
    MobileLoginConnection()
    {
        
    }

    /**
     * Clears the cached lists before dropping them, then nulls the listener support and the
     * descriptor. After this, the listener methods throw NullPointerException and
     * getPropertyChangeSupport returns null.
     */
    @Override
    public void dispose()
    {
        if (roles != null)
        {
            roles.clear();
            roles = null;
        }
        
        if (privileges != null)
        {
            privileges.clear();
            privileges = null;
        }
        
        propertyChangeSupport = null;
        typeDescriptor = null;
        
        super.dispose();
    }

    /**
     * Get the descriptor for this connection type, created once
     * and then reused.
     */
    @Override
    public final BaseDescriptor getTypeDescriptor()
    {
        // Built on first call from getTypeDescriptorLabel, so the subclass's getServerType must
        // return non-null by then; the one label serves as both label and tool tip.
        if (typeDescriptor == null)
        {
            String label = getTypeDescriptorLabel();
            typeDescriptor = new BasicDescriptor(label, label, null);
        }
        return typeDescriptor;
    }
    /**
     * Joins the label of the shared server-type descriptor with the label of this connection's own
     * server type through DTRTUtil.toParentheses. A null server type throws NullPointerException
     * here.
     */
    protected String getTypeDescriptorLabel()
    {
        return DTRTUtil.toParentheses(DTRTUtil.getLabel(getServerType().getTypeDescriptor()),
                DTRTUtil.getLabel(this.getServerType()));
    }
    
    /**
     * Listeners registered here are held by propertyChangeSupport, which subclasses reach through
     * getPropertyChangeSupport to fire events.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }
    
    /**
     * Plain in-memory flags with no effect inside this class; they are not written to XML and
     * dispose does not reset them.
     */
    public boolean isEditing()
    {
        return isEditing;
    }
    public void setEditing(boolean isEditing)
    {
        this.isEditing = isEditing;
    }
    public boolean isCloned()
    {
        return isCloned;
    }
    public void setCloned(boolean isCloned)
    {
        this.isCloned = isCloned;
    }
    

    //------------------------------
    
    @Override
    protected final void initializeEmptyElement(Element connectionElement)
    {
        // Writes the reference class, factory and address type so that appliesTo can match this
        // element later, then lets the subclass fill the contents. If no contents element comes
        // back, the subclass hook is skipped.
        Element contentElement = createContentsElement(connectionElement,
                VALUE_CLASSNAME_MOBILE_LOGIN_CONNECTION, VALUE_CLASSNAME_MOBILE_LOGIN_CONNECTION_FACTORY,
                VALUE_MOBILE_CONNECTION);
        
        if (contentElement != null)
        {
            initializeEmptyContents(contentElement);
        }
    }
        
    @Override
    protected void handleSetName(Element connectionElement, String newName)
    {
        // Uses the new name as the credential store key and resets the deployable, partial and
        // management flags to fixed values on every rename. A null element is ignored.
        if (connectionElement != null)
        {
            XMLUtil.setAttribute(connectionElement, "adfCredentialStoreKey", newName);
            XMLUtil.setAttribute(connectionElement, ATTR_DEPLOYABLE, Boolean.TRUE.toString());
            XMLUtil.setAttribute(connectionElement, ATTR_PARTIAL, Boolean.FALSE.toString());            
            XMLUtil.setAttribute(connectionElement, ATTR_MANAGE_ENTERPRISE_MANAGER, Boolean.TRUE.toString());
        }
    }

    //--------------------------------------------
    // Common / shared state
    
    public abstract MobileLoginConnectionType getServerType();
    
    /**
     * Names of elements under the contents element that the login kinds share.
     */
    protected static final String ELEM_IDLE_TIMEOUT                         = "idleTimeout";
    protected static final String ELEM_SESSION_TIMEOUT                      = "sessionTimeout";  
    protected static final String ELEM_IS_MULTI_TENANT_AWARE                = "isMultiTenantAware";
    protected static final String ELEM_MULTI_TENANT_HEADER_NAME             = "multiTenantHeaderName";

    protected static final String ELEM_INJECT_COOKIES                       = "injectCookiesToRestHttpHeader";
    protected static final String ELEM_INCLUDE_BASIC_HEADER                 = "includeBasicAuthHeader";
    protected static final String ELEM_INCLUDE_BASIC_HEADER_REALM           = "realm";   //$NON-NLS-1$

    protected static final String ELEM_REMEMBER_CREDENTIALS                 = "rememberCredentials";
    protected static final String ELEM_REMEMBER_USERNAME                    = "enableRememberUserName";
    protected static final String ELEM_REMEMBER_USERNAME_DEFAULT            = "rememberUserNameDefault";
    protected static final String ELEM_REMEMBER_PASSWORD                    = "enableRememberPassword";
    protected static final String ELEM_REMEMBER_PASSWORD_DEFAULT            = "rememberPasswordDefault";
    protected static final String ELEM_ENABLE_STAY_LOGGED_IN                = "enableStayLoggedIn";
    protected static final String ELEM_ENABLE_STAY_LOGGED_IN_DEFAULT        = "stayLoggedInDefault";
    /**
     * The default for this count is kept as a string, like the timeout defaults.
     */
    protected static final String ELEM_MAX_FAILURES_BEFORE_CREDENTIALS_CLEAR= "maxFailuresBeforeCredentialCleared";
    protected static final boolean VALUE_ALLOW_REMEMBER_USERNAME_DEFAULT    = false;
    protected static final boolean VALUE_REMEMBER_USERNAME_DEFAULT          = false;
    protected static final boolean VALUE_ALLOW_REMEMBER_PASSWORD_DEFAULT    = false;
    protected static final boolean VALUE_REMEMBER_PASSWORD_DEFAULT          = false;
    protected static final boolean VALUE_ENABLE_STAY_LOGGED_IN_DEFAULT      = false;
    protected static final boolean VALUE_STAY_LOGGED_IN_DEFAULT             = false;
    protected static final String VALUE_MAX_FAILURES_BEFORE_CREDENTIALS_CLEAR = "3";

    /**
     * Implemented by subclasses that offer options for remembering credentials; validate calls
     * validateLoginOptions only for instances of this interface.
     */
    public interface ILoginOptions
    {
        boolean isAllowRememberUserName();
        void setRememberUserNameDefault(boolean value) throws Exception;
    
        boolean isAllowRememberPassword();
        void setRememberPasswordDefault(boolean value) throws Exception;
        
        boolean isAllowStayLoggedIn();
        void setStayLoggedInDefault(boolean value) throws Exception;
        
        IStatus validateMaxLoginAttemptsBeforeCredentialClear();
    }
    
    /**
     * Marker interface: implementing it is what makes validate call validateServerSpecificOptions.
     */
    public interface IServerSpecificOptions
    {
        
    }

    /**
     * Cached role and privilege names read from the user object filter.
     */
    private List<String> roles;
    /**
     * Null means not yet loaded. The setters and dispose reset these fields to null, so the next
     * getter reads the XML again.
     */
    private List<String> privileges;

    /**
     * Under a read lock, collects the name attribute of each matching child of the user object
     * filter element and drops empty names. Returns an empty list when the filter element or the
     * matching children are absent.
     */
    private List<String> getUserObjectFilterValues(final String elementLocalName)
    {        
        FetchingTask readLockTask = new FetchingTask()
        {
            public Object run()
            {
                Element parentElement = getParentElement(getElement(), ELEM_USER_OBJECT_FILTER);
                                
                if (parentElement != null)
                {
                    List<? extends Element> elements = XMLUtil.findChildElements(
                            parentElement, null, elementLocalName, "name", "<-- \" ' =>");
                    
                    if (!elements.isEmpty())
                    {                    
                        List<String> list = new ArrayList<String>(elements.size());

                        for (Element element : elements)
                        {
                            String value = element.getAttribute("name");
                            
                            if (!DTRTUtil.isEmpty(value))
                            {
                                list.add(value);
                            }
                        }  
                        return DTRTUtil.toUnmodifiablePrunedList(list);
                    }            
                }
                
                return Collections.emptyList();
            }
        };

        // The unchecked cast holds because run returns either the DTRTUtil list or
        // Collections.emptyList, both lists of strings.
        return (List<String>)getTransactionManager().fetchUnderReadLock(readLockTask);
    }
    
    public final List<String> getRoles()
    {   
        // Copies into a LinkedList so the returned list can be modified. Changes to it alter only
        // the cache, not the XML, and are lost when setRoles or dispose discards the cache.
        if (roles == null)
        {
            roles = new LinkedList<String>(getUserObjectFilterValues(ELEM_USER_OBJECT_ROLE));
        }
        return roles;
    }
    /**
     * Set the list of roles associated with this logon.
     * 
     * @param list
     *          A list of role Strings.
     */
    public void setRoles(List<String> list)
    {   
        // Writes first and then drops the cache, so the next getRoles reads back what the XML
        // holds rather than the list passed in.
        setListElements(ELEM_USER_OBJECT_FILTER, ELEM_USER_OBJECT_ROLE, list);
        roles = null;
    }
    
    public final List<String> getPrivileges()
    {
        if (privileges == null)
        {
            privileges =
                new LinkedList<String>(getUserObjectFilterValues(ELEM_USER_OBJECT_PRIVILEGE));
        }
        return privileges;
    }
    public void setPrivileges(List<String> privileges)
    {   
        // Same write-then-invalidate order as setRoles, applied to privilege elements.
        setListElements(ELEM_USER_OBJECT_FILTER, ELEM_USER_OBJECT_PRIVILEGE, privileges);
        this.privileges = null;
    }
    
    
    protected static final String ELEM_ACCESS_CONTROL_URL   = "accessControl";
    protected static final String ELEM_USER_OBJECT_FILTER   = "userObjectFilter";
    protected static final String ELEM_USER_OBJECT_ROLE     = "role";
    protected static final String ELEM_USER_OBJECT_PRIVILEGE = "privilege";

    static protected final String ATTR_VALUE                = "value";
    static protected final String VALUE_TRUE  = Boolean.toString(true);
    static protected final String VALUE_FALSE = Boolean.toString(false);

    protected static final String ELEM_CUSTOM_AUTH_HEADERS  = "customAuthHeaders";
    protected static final String ELEM_HEADER               = "header";
    
    /**
     * A null name returns the contents element itself; otherwise returns the named child of the
     * contents element, or null when it is absent.
     */
    protected final Element getParentElement(Element connectionElement, String elementLocalName)
    {
        Element contentElement = getContentsElement(connectionElement);
                
        return elementLocalName == null
                ? contentElement
                : XMLUtil.findChildElement(contentElement, null, elementLocalName, null, null);
    }
    
    protected final String getAttribute(
            final String parentElementLocalName, final String elementLocalName, 
            final String attributeLocalName, final String defaultValue)
    {
        // Runs under the read lock and returns defaultValue when either the parent or the child
        // element is missing. For example, getAccessControlURL with no accessControl element
        // returns its default, null.
        FetchingTask readLockTask = new FetchingTask()
        {
            public Object run()
            {
                String value = defaultValue;
                Element parentElement = 
                    getParentElement(getElement(), parentElementLocalName);
                
                if (parentElement != null)
                {
                    Element element = XMLUtil.findChildElement(
                        parentElement, null, elementLocalName, 
                        attributeLocalName, "<-- \" ' =>");
    
                    if (element != null)
                    {
                        value = element.getAttribute(attributeLocalName);
                    }
                }
                
                return value;
            }
        };
        
        return (String)getTransactionManager().fetchUnderReadLock(readLockTask);
    }
    
    protected final void setAttributeOfUniqueElement(
        final String parentElementLocalName,
        final String elementLocalName, final String attributeLocalName, final String value)
        throws Exception
    {        
        // Runs as a write transaction named setConnectionElementAttribute, so the lookup, any
        // creation and any removal happen together.
        Task task = new Task()
        {
            public void runHandlingExceptions() throws Exception
            {
                Element parentElement =
                    getParentElement(getElement(), parentElementLocalName);

                // A missing parent is created only when there is a non-empty value to store, so
                // clearing a value never adds structure.
                if (parentElement == null)
                {
                    assert parentElementLocalName != null : "A null parentElementLocalName means "
                            + "that we want the contents element which should be not null "
                            + "after this object's initialization";

                    if (!DTRTUtil.isEmpty(value))
                    {
                        parentElement = XMLUtil.createAndAppendChild(
                                getContentsElement(getElement()), null, parentElementLocalName);
                    }
                }
    
                if (parentElement != null)
                {
    
                    Element element = XMLUtil.findChildElement(
                            parentElement, null, elementLocalName, null, null);
                    
                    if (element != null)
                    {
                        // The element is detached from its parent only when XMLUtil.setAttribute
                        // returns true and XMLUtil.isEmptyElement then holds for it.
                        if (XMLUtil.setAttribute(element, attributeLocalName, value)
                                && XMLUtil.isEmptyElement(element))
                        {
                            element.getParentNode().removeChild(element);
                        }
                    }
                    else if (!DTRTUtil.isEmpty(value))
                    {
                        element = XMLUtil.createAndAppendChild(parentElement, null, elementLocalName);
                        element.setAttribute(attributeLocalName, value);
                    }
                }
            }
        };
        getTransactionManager().runTaskUnderTransaction("setConnectionElementAttribute", task);
    }    
    
    /*
     * Updates the url attribute of the named child element of the contents element.
     */
    public final void setURLAttributeForElement(String elementName, String url)
        throws Exception
    {
        // A null parent name targets the contents element, so the named element is looked up and
        // created directly under contents.
        setAttributeOfUniqueElement(
           null, elementName, "url", url);
    }

    
    /**
     * Stores each value in a name attribute, the attribute getUserObjectFilterValues reads back.
     */
    protected final void setListElements(
            String containerElementName, final String elementLocalName, final List<String> list)
    {
        setListElements(containerElementName, elementLocalName, list, "name");
    }

    protected void setListElements(
            final String containerElementName, final String elementLocalName, 
            final List<String> list, final String attributeName)
    {
        Task task = new Task()
        {
            public void runHandlingExceptions() throws Exception
            {
                Element contentElement = getContentsElement(getElement());
                Element containerElement = XMLUtil.findChildElement(
                        contentElement, null, containerElementName, null, null);
                
                // Before the new elements go in, every child node of an existing container is
                // removed, not just its elements. With an empty list the container is neither
                // created nor emptied, so existing children stay; for example, setRoles with an
                // empty list leaves stored roles in place.
                if (containerElement != null && !list.isEmpty())
                {   // Remove the children of this element iff there are new element values to insert.
                    List<? extends Node> children = XMLUtil.getChildNodes(containerElement);

                    for (Node child : children)
                    {
                        containerElement.removeChild(child);
                    }
                }
                else if (containerElement == null && !list.isEmpty())
                {   // No container (plural) element for the singular elements, create it.
                    containerElement =
                            XMLUtil.createAndAppendChild(contentElement, null, containerElementName);                
                }
                
                if (!list.isEmpty())
                {
                    // Appends one element per value in list order, duplicates included, each
                    // holding the value in attributeName.
                    for (String role : list)
                    {   // Create an element with the given attribute for each value.
                        Element element = XMLUtil.createAndAppendChild(
                                containerElement, null, elementLocalName);
    
                        element.setAttribute(attributeName, role);
                    }                            
                }
            }
        };
        
        getTransactionManager().runTaskUnderTransaction(
                "MobileLoginConnection: setUserObjectFilters", task);
    }
    
    // -----------------------------------------
    // Validation
    
    @Override
    public final void validate(MultiStatus validationStatus, Element connectionElement)
    { 
        // General options are checked for every connection; the server-specific and login hooks
        // follow, in that order, only when the subclass implements the matching interface. Because
        // validate is final, subclasses extend it by overriding the three hooks.
        validateGeneralOptions(validationStatus, connectionElement);

        if (this instanceof IServerSpecificOptions)
        {
            validateServerSpecificOptions(validationStatus, connectionElement);
        }
        if (this instanceof ILoginOptions)
        {
            validateLoginOptions(validationStatus, connectionElement);
        }
    }

    /**
     * Empty by default; overriding subclasses add their problems to validationStatus.
     */
    protected void validateGeneralOptions(MultiStatus validationStatus, Element connectionElement)
    {
        
    }
    protected void validateServerSpecificOptions(MultiStatus validationStatus, Element connectionElement)
    {
        
    }
    protected void validateLoginOptions(MultiStatus validationStatus, Element connectionElement)
    {
        
    }
    
    protected final void validateAuthorizationOptions(MultiStatus validationStatus)
    {
        // Only a failing status is added, so a valid or empty URL leaves validationStatus
        // unchanged.
        IStatus accessControlURLStatus = validateAccessControlServiceURL();

        if (!accessControlURLStatus.isOK())
        {
            validationStatus.add(accessControlURLStatus);
        }
    }

    /**
     * Validate the access control service URL; an empty URL is valid.
     */    
    public final IStatus validateAccessControlServiceURL()
    {
        String value = getAccessControlURL();
        
        // A URL that is null or empty by DTRTUtil.isEmpty is accepted, so leaving the access
        // control URL unset passes validation.
        return DTRTUtil.isEmpty(value)
                ? Status.OK_STATUS
                : validateURL(value, Messages.accessControlServiceURL);
    }
    
    protected final IStatus validateURL(String value, String propertyName)
    {
        // Accepts absolute URIs with the http or https scheme as judged by
        // DTRTUtil.isValidAbsoluteURI. A failure is rewrapped as an error naming the property,
        // with the original message as the reason, and success is turned into Status.OK_STATUS.
        IStatus status = DTRTUtil.isValidAbsoluteURI(value,
                new String[] { "http", "https" }); //$NON-NLS-1$
        
        if (!status.isOK())
        {
            status = DTRTUtil.createErrorStatus(NLS.bind(
                    Messages.invalidForReason, propertyName, status.getMessage()));
        }
        else
        {
            status = Status.OK_STATUS;
        }
        
        return status;
    }
    
    protected final IStatus validateInt(String value, String property)
    {
        try
        {
            // Accepts positive integers only. "300" passes, while "0", "-1", "abc" and null all
            // reach the error; Integer.valueOf throws NumberFormatException for the last two. The
            // error always uses the timeout message, whatever property is named.
            Integer integer = Integer.valueOf(value);
            if (integer.intValue() > 0)
                return Status.OK_STATUS;
        }
        catch (Exception ignore)
        {            
        }
        
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                NLS.bind(Messages.invalidForReason, property,
                        Messages.timeoutError));
    }
        
    public final String getAccessControlURL()
    {
        // Reads the url attribute of the accessControl element under contents, giving null when it
        // is missing.
        return getAttribute(null, ELEM_ACCESS_CONTROL_URL, "url", null);
    }
    
    public final void setAccessControlURL(String url)
        throws Exception
    {
        setAttributeOfUniqueElement(null, ELEM_ACCESS_CONTROL_URL, "url", url);
    }
    
    /**
     * Util method
     * @param possibleValues
     * @return a string list representation with each value in quotes separated by commas
     */
    protected String createPossibleValuesString(List<String> possibleValues)
    {        
        // Example: ["a", "b"] gives 'a', 'b', and an empty list gives an empty string. Values are
        // not escaped, so a quote inside a value is copied as is.
        StringBuilder buf = new StringBuilder();
        
        for (int i = 0; i < possibleValues.size(); i++)
        {
            if (i > 0)
                buf.append(", ");
            
            buf.append("'").append(possibleValues.get(i)).append("'");
        }
        
        return buf.toString();
    }
    
    // For use by subclasses.
    protected PropertyChangeSupport getPropertyChangeSupport()
    {
        return propertyChangeSupport;
    }
    /**
     * Created with this connection as the event source; the field stays non-null from construction
     * until dispose.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isEditing, isCloned;
    /**
     * Created on demand by getTypeDescriptor and reset to null by dispose.
     */
    private BaseDescriptor typeDescriptor;
}
