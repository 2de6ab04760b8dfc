/*
 * Builds a URL connection and, when a transient login description is supplied, a matching HTTP
 * basic or OAuth2 login connection in the context's connections element, then adds them together
 * with policy references and saves the context. Callers first configure it through
 * setLoginConnection and setPolicies, then call createConnection, which prepares or looks up the
 * URL connection and derives unique names and the credential key without storing anything. persist
 * then adds the prepared objects and saves, and dispose drops the references. All steps share
 * state through the instance fields, so persist depends on createConnection having run first.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.util.ConnectionCreatorResult;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.HTTPBasicConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection.MobileLoginConnectionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAUTH2Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAUTH2Connection.GrantType;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.RESTServicePolicyUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection.RESTConnectionWizard.RESTPolicyInfo;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

final class ConnectionCreator implements IConnectionContext.IConnectionCreator
{
  // Connection
  private ITypedDescribable transientLoginConnection;
  /**
   * Set to true by setLoginConnection for any non-null login description, and by getConnection
   * when it creates a new URL connection; cleared when an existing connection is found by name.
   */
  private boolean connectionRequiresAuthentication;
  /**
   * Null stands for HTTP basic, as getLoginConnectionType shows; only an OAuth2 description sets
   * it to OAUTH2.
   */
  private MobileLoginConnectionType loginConnectionType;

  // Context
  private IConnectionContext context;

  /**
   * Built lazily by getLoginConnection from the transient description and added by persist only
   * while the mode is NEW.
   */
  private MobileLoginConnection loginConnection;

  /**
   * Assigned NEW in the constructor and compared in persist to decide whether the login connection
   * is added.
   */
  private Mode currentLoginConnectionMode;

  // Model
  private ConnectionsElement connectionsElement;
  private URLConnection urlConnection;

  // Initial values
  private String connectionName;

  private String address;
  private String loginConnectionName;
  /**
   * True means the named connection is edited rather than created; getConnection sets it to false
   * when that connection no longer exists, which also makes the result report a new connection.
   */
  private boolean useExistingConnection;

  /**
   * Filled by setPolicies without duplicates and turned into policy references by persist.
   */
  private List<RESTPolicyInfo> policies = new ArrayList<RESTPolicyInfo>();

  /**
   * Creates a new ConnectionCreator object.
   */
  ConnectionCreator(IConnectionContext context)
  {
    this.context = context;
    this.currentLoginConnectionMode = Mode.NEW;
  }

  /**
   * Resolves the URL connection once and caches it, so the second call in createConnection returns
   * the same object and its name.
   */
  private URLConnection getConnection()
  {
    if (this.urlConnection == null)
    {
      if (this.connectionsElement == null)
      {
        // Get the manager
        IDTRTManager manager = DTRTvContextUtil.getManager(this.context);
        // Passing true to getConnectionsElement is assumed to let the manager supply the element
        // when none is loaded; a null result leaves urlConnection null.
        this.connectionsElement = manager.getConnectionsElement(true);
      }
      if (this.connectionsElement != null)
      {
        // URL Connection
        if (isEditing())
        {
          this.urlConnection =
            ConnectionsUtil.getConnection(this.context, URLConnection.class, this.connectionName);
          if (this.urlConnection != null)
          {
            this.connectionRequiresAuthentication = false;
            return this.urlConnection;
          }
          else
          {
            // If the connection does not exist anymore, create a new one with the provided name
            this.useExistingConnection = false;
            // With the flag now false this call takes the creation branch, so a missing connection
            // is replaced by a new one built from the given name and address.
            return getConnection();
          }
        }
        else
        {
          // The new connection is only created here; it is added to the connections element later,
          // in persist.
          this.urlConnection = connectionsElement.createConnection(URLConnection.class);
          this.urlConnection.setURL(this.address);

          Collection<String> existingNames =
            ConnectionsUtil.getAllConnectionNames(connectionsElement);
          // Names already in the connections element are avoided, for example "conn" with "conn"
          // and "conn_1" present becomes "conn_2".
          this.urlConnection.setName(getUniqueName(existingNames, this.connectionName));
        }
      }
      // Reached only when creating a connection, because the editing branch returns early and
      // keeps authentication off for an existing connection.
      if (this.transientLoginConnection != null)
      {
        this.connectionRequiresAuthentication = true;
      }
    }
    return this.urlConnection;
  }

  /**
   * Appends "_1", "_2" and so on to the base name until it is no longer in existingNames, and
   * returns the base name unchanged when it is free.
   */
  private String getUniqueName(Collection<String> existingNames, String connectionName)
  {
    String toReturn = connectionName;
    int index = 1;
    while (existingNames.contains(toReturn))
    {
      toReturn = connectionName + "_" + index;
      index++;
    }
    return toReturn;
  }

  /**
   * Creates a connection to save, but does not persist it
   * @return the result holding the name under which the connection has been added
   */
  public IConnectionContext.IConnectionCreatorResult createConnection(String name, String address,
                                                                      String loginConnectionSuffix,
                                                                      boolean useExisting)
    throws CoreException, InterruptedException
  {
    this.connectionName = name;
    this.address = address;
    this.useExistingConnection = useExisting;
    // 1. Add URL Connection
    String urlConnectionNewName = getConnection().getName();

    // The login connection name must be set before getLoginConnection runs below, because that
    // method uses it as the new connection's name and credential key.
    this.loginConnectionName = urlConnectionNewName + loginConnectionSuffix;
    // Update the name if there are conflicts
    if (this.connectionsElement != null)
    {
      Collection<String> existingNames =
        ConnectionsUtil.getAllConnectionNames(connectionsElement);
      this.loginConnectionName = getUniqueName(existingNames, loginConnectionName);
    }

    // Set the credential ref key to the connection if needed
    if (this.connectionRequiresAuthentication)
    {

      // The login connection's own key is preferred; getLoginConnection normally sets it to
      // loginConnectionName, and the name is the fallback when the key is empty.
      String adfCredentialStoreKey =
        (!DTRTUtil.isEmpty(getLoginConnection().getADFCredentialStoreKey())) ? getLoginConnection().getADFCredentialStoreKey() :
        this.getLoginConnection().getName();

      this.urlConnection.setADFCredentialStoreKey(adfCredentialStoreKey);
    }
    else if (!isEditing())
    {
      // Clearing the key ensures that a new connection without authentication keeps no reference to
      // an earlier credential. An existing connection keeps its own.
      this.urlConnection.setADFCredentialStoreKey(null);
    }

    // The first argument is true when a connection was created, including the case where an edited
    // connection was missing and recreated.
    return new ConnectionCreatorResult(!this.useExistingConnection, getConnection().getName(), this);
  }

  /**
   * Requires a prior createConnection call, which loads connectionsElement and builds the objects
   * added here.
   */
  public void persist(IProgressMonitor monitor) throws InterruptedException, CoreException
  {
    if (!isEditing())
    {
      // Add
      this.connectionsElement.addConnection(getConnection());
    }
    if (this.connectionRequiresAuthentication && this.currentLoginConnectionMode == Mode.NEW)
    {
      this.connectionsElement.addConnection(this.loginConnection);
    }

    Map<String, Map<String, String>> policyReferences =
      new HashMap<String, Map<String, String>>(getPolicies().size());
    for (RESTPolicyInfo policy : getPolicies())
    {
      if (!DTRTUtil.isEmpty(policy.getId()))
      {
        // Policies without an id are skipped, and a missing override map is stored as an empty
        // map, so every stored id has a non-null value.
        policyReferences.put(policy.getId(),
                              policy.getOverrideProperties() != null ?
                                policy.getOverrideProperties() :
                                Collections.EMPTY_MAP);
      }
    }

    // Save policies
    if (policyReferences.size() > 0)
    {
      IDTRTManager manager = DTRTvContextUtil.getManager(this.context);
      this.urlConnection.setPolicies(manager, policyReferences);
    }

    // The context is saved even when no policies were added.
    this.context.save(monitor);
  }

  private List<RESTPolicyInfo> getPolicies()
  {
    return this.policies;
  }

  /**
   * Clears the context and model references; transientLoginConnection and the policy list are left
   * as they are.
   */
  public void dispose()
  {
    this.context = null;
    this.connectionsElement = null;
    this.urlConnection = null;
    this.loginConnectionType = null;
    this.loginConnection = null;
  }

  /**
   * Builds the login connection from the transient description on first use and caches it; its
   * type follows the description's interface, and a description matching neither interface yields
   * a bare connection of getLoginConnectionType.
   */
  private MobileLoginConnection getLoginConnection()
  {
    if (this.loginConnection == null)
    {
      // Create a connection from the transient one
      if (this.transientLoginConnection instanceof IConnectionContext.IOAuth2Connection)
      {
        IConnectionContext.IOAuth2Connection oauth2Connection =
          (IConnectionContext.IOAuth2Connection)this.transientLoginConnection;

        OAUTH2Connection oauthLoginConnection =
          (OAUTH2Connection)createNewConnection(MobileLoginConnectionType.OAUTH2,
                                                 this.loginConnectionName, this.loginConnectionName);
        // Load the initial values
        try
        {
          // A null endpoint is not copied, so the value given to the new connection when it was
          // created stays in place.
          if (oauth2Connection.getAuthorizationEndpoint() != null)
          {
            oauthLoginConnection.setAuthorizationEndpoint(oauth2Connection.getAuthorizationEndpoint());
          }
          // All setters share one try block, so an exception stops the copy at that setter and the
          // remaining values stay unset while the connection is still used.
          oauthLoginConnection.setClientId(oauth2Connection.getClientId());
          oauthLoginConnection.setClientSecret(oauth2Connection.getClientSecret());
          oauthLoginConnection.setLogoutURL(oauth2Connection.getLogoutURL());
          oauthLoginConnection.setRedirectEndpoint(oauth2Connection.getRedirectEndpoint());
          oauthLoginConnection.setTokenEndpoint(oauth2Connection.getTokenEndpoint());
          oauthLoginConnection.setGrantType(GrantType.getGrantTypeFromInternalRepresentation(oauth2Connection.getRawGrantType()));
          oauthLoginConnection.setScopes(oauth2Connection.getScopes());
          oauthLoginConnection.setMultiTenantAware(oauth2Connection.isMultiTenantAware());
          oauthLoginConnection.setMultiTenantHeaderName(oauth2Connection.getMultiTenantHeaderName());
          oauthLoginConnection.setIncludeBasicAuthHeader(oauth2Connection.isIncludeBasicAuthHeader());
          oauthLoginConnection.setCustomAuthHeaders(oauth2Connection.getCustomAuthHeaders());
        }
        catch (Exception e)
        {
          // Values that cannot be read from the transient connection are skipped
        }
        this.loginConnection = oauthLoginConnection;
        this.loginConnectionType = MobileLoginConnectionType.OAUTH2;
      }
      else if (this.transientLoginConnection instanceof IConnectionContext.IHTTPBasicConnection)
      {
        IConnectionContext.IHTTPBasicConnection httpConnection =
          (IConnectionContext.IHTTPBasicConnection)this.transientLoginConnection;
        // Here getLoginConnectionType is HTTP basic unless an earlier OAuth2 description set the
        // type.
        HTTPBasicConnection httpBasicConnection =
          (HTTPBasicConnection)this.createNewConnection(this.getLoginConnectionType(),
                                                         this.loginConnectionName,
                                                         this.loginConnectionName);
        // Load the initial values
        try
        {
          httpBasicConnection.setLogoutURL(httpConnection.getLogoutURL());
          httpBasicConnection.setLoginURL(httpConnection.getLoginURL());
          httpBasicConnection.setCustomAuthHeaders(httpConnection.getCustomAuthHeaders());
        }
        catch (Exception e)
        {
          // Values that cannot be read from the transient connection are skipped
        }

        this.loginConnection = httpBasicConnection;
      }
      else
      {
        this.loginConnection =
            this.createNewConnection(this.getLoginConnectionType(),
                                                       this.loginConnectionName, this.loginConnectionName);
      }
    }
    return this.loginConnection;
  }

  /**
   * Replaces any earlier description and resets the authentication flag and type before setting
   * them again from the new value, so passing null turns authentication off.
   */
  public void setLoginConnection(ITypedDescribable loginConnection)
  {
    this.transientLoginConnection = loginConnection;
    this.connectionRequiresAuthentication = false;
    this.loginConnectionType = null;
    if (this.transientLoginConnection != null)
    {
      this.connectionRequiresAuthentication = true;
      // Set the login connection type
      if (loginConnection instanceof IConnectionContext.IOAuth2Connection)
      {
        this.loginConnectionType = MobileLoginConnectionType.OAUTH2;
      }
    }
  }

  /**
   * Falls back to HTTPBASIC when no type has been set.
   */
  MobileLoginConnectionType getLoginConnectionType()
  {
    return (this.loginConnectionType != null) ? this.loginConnectionType : MobileLoginConnectionType.HTTPBASIC;
  }

  boolean isEditing()
  {
    return this.useExistingConnection;
  }

  /**
   * Creates a new HTTPBasic or OAuth2 connection.
   * @return the newly created connection, or null for other connection types
   */
  private <T extends MobileLoginConnection> T createNewConnection(MobileLoginConnectionType type,
                                                                   String refId, String adfCredentialStoreKey)
  {

    // Get the connections element of the context
    ConnectionsElement connectionsElement =
      ConnectionsUtil.getConnectionsElement(this.context);
    MobileLoginConnection connection = null;
    switch (type)
    {
    case HTTPBASIC:

      connection = connectionsElement.createConnection(HTTPBasicConnection.class);
      break;

    case OAUTH2:

      connection = connectionsElement.createConnection(OAUTH2Connection.class);
      break;
    }
    if (connection != null)
    {
      if (!DTRTUtil.isEmpty(refId))
      {
        connection.setName(refId);
      }
      if (!DTRTUtil.isEmpty(adfCredentialStoreKey))
      {
        connection.setADFCredentialStoreKey(adfCredentialStoreKey);
      }
    }
    return (T)connection;
  }

  public void setPolicies(Map<String, Map<String, String>> policies)
  {
    // When the runtime is not OWSM compatible the given policies are ignored.
    if (ConnectionsUtil.isRuntimeOwsmCompatible(this.context))
    {
      for (String policyUri : policies.keySet())
      {
        addPolicy(policyUri, policies.get(policyUri));
      }
    }
  }

  /**
   * Only a URI that appears in the mobile OWSM policy store is added, and the loop stops at the
   * first match; an unknown URI is ignored.
   */
  private void addPolicy(String uri, Map<String, String> overrideProperties)
  {
    for (String restPolicy : RESTServicePolicyUtil.mobileOwsmPolicyStore())
    {
      if (restPolicy.equals(uri))
      {
        RESTPolicyInfo policyInfo = new RESTPolicyInfo(restPolicy);
        policyInfo.setOverrideProperties(overrideProperties);
        addPolicy(policyInfo);
        break;
      }
    }
  }

  /**
   * Duplicates are detected through List.contains, so RESTPolicyInfo's equals decides what counts
   * as already present.
   */
  private boolean addPolicy(RESTPolicyInfo policy)
  {
    // Add the policy only if it is not already present
    if (!policies.contains(policy))
    {
      return policies.add(policy);
    }
    return false;
  }

  static enum Mode
  {
    NEW, EDIT
  }
}
