/*
 * Models an HTTP Basic login connection as a view over an XML DOM element. Each setting is stored
 * as a value or url attribute of a child element and read back with a fallback. The static
 * appliesTo check requires a login child and excludes loginSuccess and loginFailure, the elements
 * the federated layout writes. initializeEmptyContents seeds defaults, and the
 * remember-credentials, header and multi-tenant setters fire property change events. The validate
 * methods feed general, server-specific and login-option failures into a MultiStatus. Custom
 * authentication headers are read under the transaction manager's read lock and replaced as a
 * whole inside a transaction.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Representation of an HTTP Basic connection with useful utility methods.
 *
 */
public final class HTTPBasicConnection extends MobileLoginConnection implements MobileLoginConnection.IServerSpecificOptions, MobileLoginConnection.ILoginOptions,
        IConnectionContext.IHTTPBasicConnection
{
    /**
     * The login element is both required through appliesTo and created in new contents by
     * initializeEmptyContents.
     */
    private static final List<String> NECESSARY_ELEMENTS = Collections.unmodifiableList( Arrays
            .asList( new String[] { "login" } ) ); //$NON-NLS-1$
    /**
     * A federated element also gets a login child once its defaults are written. Listing
     * loginSuccess and loginFailure as excluded keeps such an element from being classed as HTTP
     * Basic.
     */
    private static final List<String> EXCLUDED_ELEMENTS = Collections.unmodifiableList( Arrays
            .asList( new String[] { "loginFailure", "loginSuccess" } ) ); //$NON-NLS-1$ //$NON-NLS-2$


    static boolean appliesTo( Element element )
    {
        return appliesTo( element, NECESSARY_ELEMENTS, EXCLUDED_ELEMENTS );
    }

    HTTPBasicConnection()
    {
        super();
    }

    public MobileLoginConnectionType getServerType()
    {
        return MobileLoginConnectionType.HTTPBASIC;
    }

    @Override
    protected boolean doAppliesTo( Element element )
    {
        return appliesTo( element );
    }

    @Override
    protected void initializeEmptyContents( Element contents )
    {
        // Add initial elements.
        createElements( contents, NECESSARY_ELEMENTS );

        // Set defaults.
        if( !isCloned() && !isEditing() )
        {
            // An exception from any setter skips the setters after it and is not passed to the
            // caller, so the defaults can end up only partly written.
            try
            {
                setAuthenticationMode( "hybrid" ); //$NON-NLS-1$
                setIdleTimeout( "300" ); //$NON-NLS-1$
                setSessionTimeout( "28800" ); //$NON-NLS-1$
                setLoginURL( "http://" ); //$NON-NLS-1$
                setLogoutURL( "http://" ); //$NON-NLS-1$
                setAllowRememberUserName( Boolean.valueOf( false ) );
                setRememberUserNameDefault( Boolean.valueOf( false ) );
                setAllowRememberPassword( Boolean.valueOf( false ) );
                setRememberPasswordDefault( Boolean.valueOf( false ) );
                setAllowStayLoggedIn( Boolean.valueOf( false ) );
                setStayLoggedInDefault( Boolean.valueOf( false ) );
            }
            catch( Exception e )
            {
                DTRTUtil.createErrorStatus( e.getMessage() );
            }
        }
    }

    /**
     * Accepted values for validateAuthenticationMode. A new unmodifiable list is built on each
     * call.
     */
    final public List<String> getAuthenticationModeValues()
    {
        return Collections.unmodifiableList( Arrays.asList( new String[] { "hybrid", "remote", "local" } ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    final public String getAuthenticationMode()
    {
        // Falls back to hybrid, the value written as the default, so a connection with no stored
        // mode still passes validateAuthenticationMode.
        return getAttribute( null, "authenticationMode", "value", "hybrid" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    final public void setAuthenticationMode( String mode ) throws Exception
    {
        setAttributeOfUniqueElement( null, "authenticationMode", "value", mode ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getIdleTimeout()
    {
        // Falls back to 300 and returns text. validateIdleTimeout and
        // validateSessionTimoutGreaterThanIdleTimeout do the numeric handling.
        return getAttribute( null, "idleTimeout", "value", "300" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setIdleTimeout( String value ) throws Exception
    {
        setAttributeOfUniqueElement( null, "idleTimeout", "value", value ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getSessionTimeout()
    {
        return getAttribute( null, "sessionTimeout", "value", "28800" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setSessionTimeout( String value ) throws Exception
    {
        setAttributeOfUniqueElement( null, "sessionTimeout", "value", value ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public boolean isInjectCookiesToRestHttpHeader()
    {
        // Passes true as the fallback. Any stored value other than true, ignoring case, reads as
        // false.
        return Boolean.valueOf( getAttribute( null, "injectCookiesToRestHttpHeader", "value", String.valueOf( true ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    public void setInjectCookiesToRestHttpHeader( boolean injectCookiesToRestHttpHeader ) throws Exception
    {
        setAttributeOfUniqueElement( null, "injectCookiesToRestHttpHeader", "value", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                String.valueOf( injectCookiesToRestHttpHeader ) );
    }

    public boolean isIncludeBasicAuthHeader()
    {
        return Boolean.valueOf( getAttribute( null, "includeBasicAuthHeader", "value", String.valueOf( true ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    /**
     * Reads the old value before writing so the change event can carry both values. The event name
     * here matches the element name, whereas setMultiTenantAware's does not.
     */
    public void setIncludeBasicAuthHeader( boolean value ) throws Exception
    {
        boolean oldValue = isIncludeBasicAuthHeader();
        setAttributeOfUniqueElement( null, "includeBasicAuthHeader", "value", String.valueOf( value ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange( "includeBasicAuthHeader", oldValue, value ); //$NON-NLS-1$
    }

    public String getRealm()
    {
        // Passes null as the fallback, so a realm that was never set comes back without default
        // text.
        return getAttribute( null, "realm", "value", null ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setRealm( String value ) throws Exception
    {
        setAttributeOfUniqueElement( null, "realm", "value", value ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getLoginURL()
    {
        return getAttribute( null, "login", "url", "http://" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setLoginURL( String url ) throws Exception
    {
        setAttributeOfUniqueElement( null, "login", "url", url ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getLogoutURL()
    {
        return getAttribute( null, "logout", "url", "http://" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setLogoutURL( String url ) throws Exception
    {
        setAttributeOfUniqueElement( null, "logout", "url", url ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public List<Pair<String, String>> getURLProperties()
    {
        // Returns label/value pairs in display order: login, logout, then the inherited access
        // control URL. Each call returns a new mutable list.
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>( 3 );
        pairs.add( new Pair<String, String>( Messages.loginURL, getLoginURL() ) );
        pairs.add( new Pair<String, String>( Messages.logoutURL, getLogoutURL() ) );
        pairs.add( new Pair<String, String>( Messages.accessControlServiceURL, getAccessControlURL() ) );
        return pairs;
    }

    final public boolean isMultiTenantAware()
    {
        // Stored under the isMultiTenantAware element, but setMultiTenantAware fires its events as
        // multiTenantAware, so listeners must match the event name, not the element name.
        return Boolean.valueOf( getAttribute( null, "isMultiTenantAware", "value", VALUE_FALSE ) ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    final public void setMultiTenantAware( boolean enable ) throws Exception
    {
        boolean oldValue = isMultiTenantAware();
        setAttributeOfUniqueElement( null, "isMultiTenantAware", "value", String.valueOf( enable ) ); //$NON-NLS-1$ //$NON-NLS-2$
        getPropertyChangeSupport().firePropertyChange( "multiTenantAware", oldValue, enable ); //$NON-NLS-1$
    }

    final public String getMultiTenantHeaderName()
    {
        // Passes null as the fallback, so a connection with no configured header name yields null.
        return getAttribute( null, "multiTenantHeaderName", "value", null ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    final public void setMultiTenantHeaderName( String name ) throws Exception
    {
        String oldValue = getMultiTenantHeaderName();
        setAttributeOfUniqueElement( null, "multiTenantHeaderName", "value", name ); //$NON-NLS-1$ //$NON-NLS-2$
        getPropertyChangeSupport().firePropertyChange( "multiTenantHeaderName", oldValue, name ); //$NON-NLS-1$
    }

    /**
     * All remember-credentials accessors address children of the rememberCredentials element and
     * default to false. Each setter fires an event under its own property name, for example
     * allowRememberUserName for the enableRememberUserName element.
     */
    @Override
    final public boolean isAllowRememberUserName()
    {
        return Boolean.valueOf( getAttribute( "rememberCredentials", "enableRememberUserName", "value", String.valueOf( false ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    final public void setAllowRememberUserName( boolean enable ) throws Exception
    {
        boolean oldValue = isAllowRememberUserName();
        setAttributeOfUniqueElement( "rememberCredentials", "enableRememberUserName", "value", String.valueOf( enable ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange( "allowRememberUserName", oldValue, enable ); //$NON-NLS-1$
    }

    final public boolean isRememberUserNameDefault()
    {
        return Boolean.valueOf( getAttribute( "rememberCredentials", "rememberUserNameDefault", "value", String.valueOf( false ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    final public void setRememberUserNameDefault( boolean enable ) throws Exception
    {
        boolean oldValue = isRememberUserNameDefault();
        setAttributeOfUniqueElement( "rememberCredentials", "rememberUserNameDefault", "value", String.valueOf( enable ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange( "rememberUserNameDefault", oldValue, enable ); //$NON-NLS-1$
    }

    @Override
    final public boolean isAllowRememberPassword()
    {
        return Boolean.valueOf( getAttribute( "rememberCredentials", "enableRememberPassword", "value", String.valueOf( false ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    final public void setAllowRememberPassword( boolean enable ) throws Exception
    {
        boolean oldValue = isAllowRememberPassword();
        setAttributeOfUniqueElement( "rememberCredentials", "enableRememberPassword", "value", String.valueOf( enable ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange( "allowRememberPassword", oldValue, enable ); //$NON-NLS-1$
    }

    final public boolean isRememberPasswordDefault() throws Exception
    {
        return Boolean.valueOf( getAttribute( "rememberCredentials", "rememberPasswordDefault", "value", String.valueOf( false ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    final public void setRememberPasswordDefault( boolean enable ) throws Exception
    {
        boolean oldValue = isRememberPasswordDefault();
        setAttributeOfUniqueElement( "rememberCredentials", "rememberPasswordDefault", "value", String.valueOf( enable ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange( "rememberPasswordDefault", oldValue, enable ); //$NON-NLS-1$
    }

    @Override
    final public boolean isAllowStayLoggedIn()
    {
        return Boolean.valueOf( getAttribute( "rememberCredentials", "enableStayLoggedIn", "value", String.valueOf( false ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    final public void setAllowStayLoggedIn( boolean enable ) throws Exception
    {
        boolean oldValue = isAllowStayLoggedIn();
        setAttributeOfUniqueElement( "rememberCredentials", "enableStayLoggedIn", "value", String.valueOf( enable ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange( "allowStayLoggedIn", oldValue, enable ); //$NON-NLS-1$
    }

    final public boolean isStayLoggedInDefault()
    {
        return Boolean.valueOf( getAttribute( "rememberCredentials", "stayLoggedInDefault", "value", String.valueOf( false ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    final public void setStayLoggedInDefault( boolean enable ) throws Exception
    {
        boolean oldValue = isStayLoggedInDefault();
        setAttributeOfUniqueElement( "rememberCredentials", "stayLoggedInDefault", "value", String.valueOf( enable ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange( "stayLoggedInDefault", oldValue, enable ); //$NON-NLS-1$
    }

    final public String getMaxFailuresBeforeCredentialsCleared()
    {
        // The stored element is named maxFailuresBeforeCredentialCleared, with a singular
        // Credential, unlike the method name, and falls back to 3. Renaming the method must leave
        // this string as it is.
        return getAttribute( null, "maxFailuresBeforeCredentialCleared", "value", "3" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    final public void setMaxFailuresBeforeCredentialsCleared( String value ) throws Exception
    {
        setAttributeOfUniqueElement( null, "maxFailuresBeforeCredentialCleared", "value", value ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Runs the mode, idle timeout and session timeout checks in that order and adds only failures.
     * A session timeout that is not above the idle timeout is reported once, through
     * validateSessionTimeout.
     */
    @Override
    protected void validateGeneralOptions( MultiStatus multiStatus, Element connectionElement )
    {
        IStatus status;

        status = validateAuthenticationMode();
        if( !status.isOK() )
        {
            multiStatus.add( status );
        }

        status = validateIdleTimeout();
        if( !status.isOK() )
        {
            multiStatus.add( status );
        }

        status = validateSessionTimeout();
        if( !status.isOK() )
        {
            multiStatus.add( status );
        }
    }

    final public IStatus validateAuthenticationMode()
    {
        // Any value outside hybrid, remote and local fails. That includes null, since the list
        // holds no null. The message lists every allowed value through createPossibleValuesString.
        if( !getAuthenticationModeValues().contains( getAuthenticationMode() ) )
        {
            return DTRTUtil.createErrorStatus( NLS.bind( Messages.invalidForReason, Messages.mode, NLS.bind(
                    Messages.mustBeOneOf, createPossibleValuesString( getAuthenticationModeValues() ) ) ) );
        }
        else
        {
            return Status.OK_STATUS;
        }
    }

    public IStatus validateIdleTimeout()
    {
        return validateInt( getIdleTimeout(), Messages.idleTimeout );
    }

    public IStatus validateSessionTimeout()
    {
        // The ordering comparison runs only after the session timeout passes validateInt. If the
        // idle timeout is not numeric, the comparison's parse failure is caught and OK is
        // returned, leaving that error to validateIdleTimeout.
        IStatus status = validateInt( getSessionTimeout(), Messages.sessionTimeout );
        if( status.isOK() )
        {
            status = validateSessionTimoutGreaterThanIdleTimeout();
        }
        return status;
    }

    /**
     * The session timeout must be strictly greater. For example, 28800 against 300 is OK, while
     * 300 against 300, or 200 against 300, returns an error labelled with the idle timeout field.
     */
    final private IStatus validateSessionTimoutGreaterThanIdleTimeout()
    {
        try
        {
            final int sessionTimeout = Integer.parseInt( getSessionTimeout() );
            final int idleTimeout = Integer.parseInt( getIdleTimeout() );
            if( sessionTimeout <= idleTimeout )
            {
                return new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind( Messages.invalidForReason, //$NON-NLS-1$
                        Messages.idleTimeout, Messages.sessionTimeoutMustBeGreaterThanIdleTimeout ) );
            }
        }
        catch( Exception e )
        {
            // Unparsable values are reported by the individual timeout validations.
        }
        return Status.OK_STATUS;
    }

    @Override
    protected void validateServerSpecificOptions( MultiStatus multiStatus, Element contentElement )
    {
        // Checks the login and logout URLs in that order, adding each failure as its own status.
        IStatus status;
        
        status = validateLoginURL();
        if( !status.isOK() )
        {
            multiStatus.add( status );
        }

        status = validateLogoutURL();
        if( !status.isOK() )
        {
            multiStatus.add( status );
        }
    }

    public IStatus validateLoginURL()
    {
        return validateURL( getLoginURL(), Messages.loginURL );
    }

    public IStatus validateLogoutURL()
    {
        return validateURL( getLogoutURL(), Messages.logoutURL );
    }

    /**
     * The only login option checked is the max-failures count, passed to validateInt. The default
     * of 3 is what a connection without the element reports.
     */
    @Override
    final protected void validateLoginOptions( MultiStatus multiStatus, Element contentElement )
    {
        IStatus status = validateMaxLoginAttemptsBeforeCredentialClear();
        if( !status.isOK() )
        {
            multiStatus.add( status );
        }
    }

    @Override
    public IStatus validateMaxLoginAttemptsBeforeCredentialClear()
    {
        return validateInt( getMaxFailuresBeforeCredentialsCleared(), Messages.maxFailuresBeforeCredentialCleared );
    }

    /**
     * Reads inside fetchUnderReadLock while walking the header elements. Returns an empty map when
     * customAuthHeaders or its header children are absent. Otherwise returns an unmodifiable map
     * from name to value. Headers whose name DTRTUtil.isEmpty rejects are skipped, and when two
     * headers share a name, the one put later wins.
     */
    @Override
    public Map<String, String> getCustomAuthHeaders()
    {
        FetchingTask task = new FetchingTask()
        {
            @Override
            public Object run()
            {
                Element customAuthHeadersElem = getParentElement( getElement(), "customAuthHeaders" ); //$NON-NLS-1$
                if( customAuthHeadersElem != null )
                {
                    List<? extends Element> elements = XMLUtil.findChildElements( customAuthHeadersElem, null,
                            "header", "name", "<-- \" ' =>" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if( !elements.isEmpty() )
                    {
                        Map<String, String> values = new HashMap<String, String>( elements.size() );
                        for( Element element : elements )
                        {
                            String name = element.getAttribute( "name" ); //$NON-NLS-1$
                            String value = element.getAttribute( "value" ); //$NON-NLS-1$
                            if( !DTRTUtil.isEmpty( name ) )
                            {
                                values.put( name, value );
                            }
                        }
                        return Collections.unmodifiableMap( values );
                    }
                }
                return Collections.emptyMap();
            }
        };
        // The cast is unchecked, but each return path of run yields a map of strings.
        return (Map<String, String>)getTransactionManager().fetchUnderReadLock( task );
    }

    /**
     * Replaces all headers in one transaction. The customAuthHeaders element is fetched or
     * created, every existing child is removed, and then one header element is appended per entry,
     * following the given map's key iteration order. A null map leaves the element present but
     * empty.
     */
    public void setCustomAuthHeaders( final Map<String, String> customAuthHeaders )
    {
        Task task = new Task()
        {
            public void run()
            {
                Element customAuthHeadersElem;
                List<? extends Node> childNodes;

                customAuthHeadersElem = getCustomAuthHeadersElement( true );
                childNodes = XMLUtil.getChildNodes( customAuthHeadersElem );
                // Clearing first means names missing from the new map are dropped rather than kept
                // from the previous set.
                for( Node childNode : childNodes )
                {
                    customAuthHeadersElem.removeChild( childNode );
                }

                if( customAuthHeaders != null )
                {
                    for( String headerName : customAuthHeaders.keySet() )
                    {
                        String value = customAuthHeaders.get( headerName );
                        addHeaderElement( customAuthHeadersElem, headerName, value );
                    }
                }
            }
        };
        getTransactionManager().runTaskUnderTransaction( "Contents.setCustomAuthHeaders", task ); //$NON-NLS-1$
    }

    /**
     * Looks for customAuthHeaders under the contents element. When create is true, a missing one
     * is appended there; otherwise null is returned. When assertions are enabled, the assert
     * checks that the backing element still matches this type.
     */
    private Element getCustomAuthHeadersElement( boolean create )
    {
        Element referenceElement = getElement();
        assert( appliesTo( referenceElement ) );
        Element contents = getContentsElement( referenceElement );
        if( contents != null )
        {
            Element customAuthHeaders = XMLUtil.findChildElement( contents, null, "customAuthHeaders", null, null ); //$NON-NLS-1$
            if( customAuthHeaders != null )
            {
                return customAuthHeaders;
            }
        }
        if( create )
        {
            return XMLUtil.createAndAppendChild( contents, null, "customAuthHeaders" ); //$NON-NLS-1$
        }
        else
        {
            return null;
        }
    }

    /**
     * A null name or value leaves that attribute off the new header. DOM getAttribute returns an
     * empty string for a missing attribute, and getCustomAuthHeaders tests the name with
     * DTRTUtil.isEmpty.
     */
    private void addHeaderElement( Element customAuthHeadersElem, String headerName, String value )
    {
        Element header = XMLUtil.createAndAppendChild( customAuthHeadersElem, null, "header" ); //$NON-NLS-1$
        if( headerName != null )
        {
            XMLUtil.setAttribute( header, "name", headerName ); //$NON-NLS-1$
        }
        if( value != null )
        {
            XMLUtil.setAttribute( header, "value", value ); //$NON-NLS-1$
        }
    }
}
