/*
 * Models a federated single sign-on login connection as a view over an XML DOM element, reading
 * and writing each setting through the inherited getAttribute and setAttributeOfUniqueElement
 * helpers. The static appliesTo check, which doAppliesTo reuses, identifies such an element by its
 * loginSuccess child. initializeEmptyContents creates that child and, when the connection is
 * neither cloned nor being edited, writes the default timeout, mode and URL values that the
 * getters also fall back on. Validation has two parts: general options, where the session timeout
 * goes to validateInt, and server-specific options, where each of the four login-flow URLs goes to
 * validateURL.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.w3c.dom.Element;

/**
 * Representation of a federated connection with useful utility methods.
 *
 */
final public class FederatedSSOConnection extends MobileLoginConnection implements MobileLoginConnection.IServerSpecificOptions
{
    /**
     * These elements go to the shared appliesTo helper as the necessary elements and to
     * createElements when new contents are built, so the element this type requires is the same
     * one it creates.
     */
    private static final List<String> NECESSARY_ELEMENTS = Collections.unmodifiableList( Arrays
            .asList( new String[] { "loginSuccess" } ) );
    /**
     * No excluded elements for federated connections. HTTPBasicConnection lists loginSuccess among
     * its excluded elements, so the loginSuccess child is what tells the two types apart.
     */
    private static final List<String> EXCLUDED_ELEMENTS = Collections.emptyList();

    /**
     * Being static, this can be called without an instance. doAppliesTo delegates here, so both
     * paths use the same element lists.
     */
    static boolean appliesTo( Element element )
    {
        return appliesTo( element, NECESSARY_ELEMENTS, EXCLUDED_ELEMENTS );
    }

    FederatedSSOConnection()
    {
        super();
    }

    public MobileLoginConnectionType getServerType()
    {
        return MobileLoginConnectionType.FEDERATED;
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
            // An exception from any setter skips the setters after it in this block, and the
            // exception does not leave the method.
            try
            {
                setSessionTimeout( "28800" ); //$NON-NLS-1$
                setAuthenticationMode( "remote" ); //$NON-NLS-1$
                setLoginURL( "http://" ); //$NON-NLS-1$
                setLogoutURL( "http://" ); //$NON-NLS-1$
                setLoginSuccessURL( "http://" ); //$NON-NLS-1$
                setLoginFailureURL( "http://" ); //$NON-NLS-1$
            }
            catch( Exception e )
            {
                DTRTUtil.createErrorStatus( e.getMessage() );
            }
        }
    }

    public String getSessionTimeout()
    {
        // Reads the value attribute of the sessionTimeout element, passing 28800 as the fallback,
        // which is the same figure initializeEmptyContents writes. The text is kept as a string
        // and only validateSessionTimeout hands it to validateInt.
        return getAttribute( null, "sessionTimeout", "value", "28800" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void setSessionTimeout( String value ) throws Exception
    {
        setAttributeOfUniqueElement( null, "sessionTimeout", "value", value ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    final public boolean isInjectCookiesToRestHttpHeader()
    {
        // Passes true as the fallback. Boolean.valueOf gives true only for the text true, ignoring
        // case, so any other stored value reads as false.
        return Boolean.valueOf( getAttribute( null, "injectCookiesToRestHttpHeader", "value", String.valueOf( true ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    final public void setInjectCookiesToRestHttpHeader( boolean injectCookiesToRestHttpHeader ) throws Exception
    {
        setAttributeOfUniqueElement( null, "injectCookiesToRestHttpHeader", "value", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                String.valueOf( injectCookiesToRestHttpHeader ) );
    }

    final public String getAuthenticationMode()
    {
        return getAttribute( null, "authenticationMode", "value", "remote" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    final public void setAuthenticationMode( String mode ) throws Exception
    {
        setAttributeOfUniqueElement( null, "authenticationMode", "value", mode ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    final public List<String> getAuthenticationModeValues()
    {
        // Builds a new unmodifiable list on each call. It holds the three accepted modes,
        // including remote, which is the default written for this type.
        return Collections.unmodifiableList( Arrays.asList( new String[] { "hybrid", "remote", "local" } ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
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

    public String getLoginSuccessURL()
    {
        return getAttribute( null, "loginSuccess", "url", "http://" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setLoginSuccessURL( String url ) throws Exception
    {
        setAttributeOfUniqueElement( null, "loginSuccess", "url", url ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getLoginFailureURL()
    {
        return getAttribute( null, "loginFailure", "url", "http://" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setLoginFailureURL( String url ) throws Exception
    {
        setAttributeOfUniqueElement( null, "loginFailure", "url", url ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public boolean isParseTokenRelayResponse()
    {
        // Stored on the parseTokenRelayResponse child nested under loginSuccess rather than at top
        // level, with false as the fallback.
        return Boolean.valueOf( getAttribute( "loginSuccess", "parseTokenRelayResponse", "value", String.valueOf( false ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    public void setParseTokenRelayResponse( boolean enable ) throws Exception
    {
        setAttributeOfUniqueElement( "loginSuccess", "parseTokenRelayResponse", "value", String.valueOf( enable ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    public List<Pair<String, String>> getURLProperties()
    {
        // Returns label/value pairs in display order: login, logout, login success, login failure,
        // then the inherited access control URL. Each call returns a new mutable list.
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>( 4 );
        pairs.add( new Pair<String, String>( Messages.loginURL, getLoginURL() ) );
        pairs.add( new Pair<String, String>( Messages.logoutURL, getLogoutURL() ) );
        pairs.add( new Pair<String, String>( Messages.loginSuccessURL, getLoginSuccessURL() ) );
        pairs.add( new Pair<String, String>( Messages.loginFailureURL, getLoginFailureURL() ) );
        pairs.add( new Pair<String, String>( Messages.accessControlServiceURL, getAccessControlURL() ) );
        return pairs;
    }

    /**
     * Only the session timeout is checked here. Statuses that are OK are not added, so multiStatus
     * collects failures only.
     */
    @Override
    protected void validateGeneralOptions( MultiStatus multiStatus, Element connectionElement )
    {
        IStatus status;

        status = validateSessionTimeout();
        if( !status.isOK() )
        {
            multiStatus.add( status );
        }
    }

    public IStatus validateSessionTimeout()
    {
        return validateInt( getSessionTimeout(), Messages.sessionTimeout );
    }

    /**
     * Checks the four URLs in a fixed order and adds each failure as its own status, so several
     * bad URLs give several entries.
     */
    @Override
    protected void validateServerSpecificOptions( MultiStatus multiStatus, Element contentElement )
    {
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

        status = validateLoginSuccessURL();
        if( !status.isOK() )
        {
            multiStatus.add( status );
        }

        status = validateLoginFailureURL();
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

    public IStatus validateLoginSuccessURL()
    {
        return validateURL( getLoginSuccessURL(), Messages.loginSuccessURL );
    }

    public IStatus validateLoginFailureURL()
    {
        return validateURL( getLoginFailureURL(), Messages.loginFailureURL );
    }
}
