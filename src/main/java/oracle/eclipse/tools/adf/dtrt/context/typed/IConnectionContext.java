package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

public interface IConnectionContext extends IOEPEExecutableContext
{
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

    interface IHTTPBasicConnection extends ICustomHeaderConnection
    {
        String getLoginURL();

        String getLogoutURL();

        boolean isIncludeBasicAuthHeader();

        boolean isMultiTenantAware();

        String getMultiTenantHeaderName();
    }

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

        void setCustomAuthHeaders(java.util.Map<String, String> customAuthHeaders);
    }

    interface IConnectionCreatorResult
    {
    }
}
