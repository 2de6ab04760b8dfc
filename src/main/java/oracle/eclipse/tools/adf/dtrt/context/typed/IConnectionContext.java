package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * An executable context on the connections of an application, initialized with the assembly
 * project. Connections are added or edited through a wizard or a connection creator. URL
 * connections and login connections are listed together. The nested interfaces describe HTTP basic
 * and OAuth2 login connections. Both send custom headers.
 */
public interface IConnectionContext extends IOEPEExecutableContext
{
    /**
     * @return this context, initialized on the connections of an application
     */
    IConnectionContext initialize(org.eclipse.core.resources.IProject assemblyProject, org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException, org.eclipse.core.runtime.CoreException;

    /**
     * @return the wizard creating or editing a connection, or null
     */
    IConnectionWizard createConnectionWizard(Object object);

    /**
     * @return the connections of the application, URL and login connections
     */
    java.util.List<? extends oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection> getMobileConnections();

    /**
     * @return the project of the application whose connections the context edits
     */
    org.eclipse.core.resources.IProject getAssemblyProject();

    /**
     * Wizard creating or editing a REST connection and its login connection.
     */
    interface IConnectionWizard
    {
        /**
         * @return true when the wizard could prepare itself from the address
         */
        boolean initialize(String currentAddress);

        /**
         * Opens the wizard; the address or the connection name must have been set.
         *
         * @return true when the user finished the wizard
         */
        boolean open() throws IllegalStateException;

        /**
         * The name of the connection to edit.
         */
        void setConnectionName(String connectionName);

        /**
         * The address of the connection to create.
         */
        void setAddress(String address);

        /**
         * The login connection whose values fill a new login connection.
         */
        void setLoginConnection(oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable loginConnection);

        /**
         * @return the name of the connection the wizard saved, or null
         */
        String getConnectionName();

        /**
         * The policies, by id with their override properties, given to a new connection.
         */
        void setDefaultPolicies(java.util.Map<String, java.util.Map<String, String>> policies);
    }

    /**
     * An HTTP basic login connection; the getters read its stored settings.
     */
    interface IHTTPBasicConnection extends ICustomHeaderConnection
    {
        String getLoginURL();

        String getLogoutURL();

        /**
         * Whether the basic authorization header is included.
         */
        boolean isIncludeBasicAuthHeader();

        /**
         * Whether the connection is multi-tenant aware; getMultiTenantHeaderName returns the
         * header name that goes with it.
         */
        boolean isMultiTenantAware();

        String getMultiTenantHeaderName();
    }

    /**
     * An OAuth2 login connection with its client, endpoints and scopes; getRawGrantType returns
     * the grant type as it is stored.
     */
    interface IOAuth2Connection extends ICustomHeaderConnection
    {
        /**
         * @return the grant type as it is stored
         */
        String getRawGrantType();

        String getClientId();

        String getClientSecret();

        String getAuthorizationEndpoint();

        String getTokenEndpoint();

        String getRedirectEndpoint();

        String getLogoutURL();

        /**
         * The scopes of the connection.
         */
        java.util.List<String> getScopes();

        boolean isMultiTenantAware();

        String getMultiTenantHeaderName();

        boolean isIncludeBasicAuthHeader();
    }

    /**
     * A login connection that sends custom headers with its authentication requests.
     */
    interface ICustomHeaderConnection
    {
        /**
         * @return the header names and values, or null if there are none
         */
        java.util.Map<String, String> getCustomAuthHeaders();

        /**
         * Sets the custom headers; getCustomAuthHeaders returns null when there are none.
         */
        void setCustomAuthHeaders(java.util.Map<String, String> customAuthHeaders);
    }

    /**
     * The result of createConnection: whether the URL connection is new or reused, and the name it
     * was added under.
     */
    interface IConnectionCreatorResult
    {
        /**
         * @return true if a new URL connection was created, false if an existing one was reused
         */
        boolean isNewConnection();

        /**
         * @return the name under which the URL connection was added
         */
        String getConnectionName();

        /**
         * @return the creator that persists the connection
         */
        IConnectionCreator getConnectionCreator();
    }

    /**
     * Creates a URL connection, with its login connection and policies, and saves them.
     */
    interface IConnectionCreator
    {
        /**
         * Creates a URL connection under the name and address. With useExisting, an existing one
         * may be reused, as isNewConnection reports. The connections file gets them only on
         * persist.
         */
        IConnectionCreatorResult createConnection(String name, String address, String loginConnectionSuffix,
            boolean useExisting) throws org.eclipse.core.runtime.CoreException, InterruptedException;

        /**
         * The login connection whose values fill the new login connection.
         */
        void setLoginConnection(oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable loginConnection);

        /**
         * The policies, by id with their override properties, given to the new connection.
         */
        void setPolicies(java.util.Map<String, java.util.Map<String, String>> policies);

        /**
         * Adds the created connections to the connections file and saves it.
         */
        void persist(org.eclipse.core.runtime.IProgressMonitor monitor)
            throws InterruptedException, org.eclipse.core.runtime.CoreException;

        /**
         * Releases the creator once it is no longer needed.
         */
        void dispose();
    }

    /**
     * @return a new creator of connections in the connections file of the context
     */
    IConnectionCreator createConnectionCreator();
}
