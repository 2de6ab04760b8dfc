package oracle.adf.share.dt.security.providers.jps;

import java.io.Serializable;
import java.net.URI;
import java.util.Hashtable;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.adf.share.security.ADFSecurityRuntimeException;
import oracle.adf.share.security.CredentialNotFoundException;
import oracle.adf.share.security.credentialstore.Credential;
import oracle.adf.share.security.providers.jps.CSFCredentialStore;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.CredentialHelper;
import oracle.security.jps.util.JpsUtil;

/**
 * This class wraps the default JPS based Credential Store
 * (oracle.adf.share.security.providers.jps.CSFCredentialStore) so that any
 * credential store requests are handled from a manager's CSF.
 * <p/>
 * An instance is expected to be associated with a particular manager based on
 * the contents of the ADFContext used to create it.
 */
public final class CSFDTCredentialStore
        extends CSFCredentialStore {
    /**
     * "Scope" within an ADFContext used to look for manger URI information so
     * that the system can locate the appropriate manager instance to serve
     * Credential requests.
     */
    private static final String DTRT_CREDENTIAL_STORE_SCOPE = "DTRT_CREDENTIAL_STORE_SCOPE";

    /**
     * Key name within the DTRT_CREDENTIAL_STORE_SCOPE used to store the
     * manager URI as a string.
     */
    private static final String DTRT_MANAGER_URI = "DTRT_MANAGER_URI";

    /**
     * Ensures that the passed in <code>ADFContext</code> can be used to
     * create an instance of this class if desired.  If the manager URI is
     * null, the DTRT_CREDENTIAL_STORE_SCOPE scope is removed from the context.
     *
     * @param context    (optional) ADFContext to prepare
     * @param managerURI URI associated with the manager providing Credential services
     */
    public static void prepareContext(final ADFContext context, final URI managerURI) {
        // A null context is ignored.
        if (context != null) {
            // A null URI clears the scope, so a store initialized from this context later binds to
            // no manager.
            if (managerURI != null) {
                // validate that the manager is there
                assert ManagerURIHandler.INSTANCE.getManager(managerURI) != null;

                // ok to set the scope
                final Map<String, Object> scope =
                        context.getScope(DTRT_CREDENTIAL_STORE_SCOPE);
                // Stored as a String because initialize reads back only String values; a URI
                // object put here would be ignored.
                scope.put(DTRT_MANAGER_URI, managerURI.toString());
            }
            else
                context.removeScope(DTRT_CREDENTIAL_STORE_SCOPE);
        }
    }

    /**
     * Builds an instance with the default context.  The instance will not be
     * valid until after it has been initialized.
     */
    public CSFDTCredentialStore() {
    }

    /**
     * Builds an instance that uses the named ADFContext.  The instance will
     * not be valid until after it has been initialized.
     *
     * @param adfContextName name of the ADFContext to use
     */
    public CSFDTCredentialStore(final String adfContextName) {
        super(adfContextName);
    }

    /**
     * Based on the the ADFContext in place (mADFContext) checks for
     * DTRT_CREDENTIAL_STORE_SCOPE scope and then if found looks for the
     * DTRT_MANAGER_URI instance of a String.
     *
     * @see oracle.adf.share.security.providers.jps.CSFCredentialStore#initialize
     */
    public void initialize(final Hashtable props) {
        // The cast is needed: passing the Hashtable unchanged would pick this same overload again
        // and recurse without end.
        this.initialize((Map) props);
    }

    /**
     * @see CSFCredentialStore#initialize
     */
    public void initialize(final Map props) {
        // only the DTRT_CREDENTIAL_STORE_SCOPE and the manager URI information
        // are managed here
        final Map<String, Object> scope =
                mADFContext.findScope(DTRT_CREDENTIAL_STORE_SCOPE);

        if (scope != null) {
            // scope exists..did anybody tell us the URI of the manager to use?
            final Object vUri = scope.get(DTRT_MANAGER_URI);
            // Only a String value is accepted, which is why prepareContext stores the URI as a
            // string. With no scope or a value of any other type, m_MgrURI stays null and the
            // first credential call fails. A malformed string makes URI.create throw
            // IllegalArgumentException here.
            if (vUri instanceof String) {
                // Audit is turned off only on this path, when a manager URI has been supplied.
                JpsUtil.disableAudit(true);

                // we have it!
                m_MgrURI = URI.create((String) vUri);
            }
        }
    }

    /**
     * Ensures that the underlying OJR CredentialStore (mCSFCredStore) has been
     * initialized.
     */
    protected void checkInitCSFStore() {
        // Binding is lazy: the manager only has to be resolvable at the first credential call, not
        // when initialize runs.
        if (mCSFCredStore == null)
            try {
                initCSFStore();
            }
            catch (Exception e) {
                // Checked failures and the IllegalStateExceptions from initCSFStore reach callers
                // as ADFSecurityRuntimeException. mCSFCredStore stays null, so the next call tries
                // to bind again.
                throw new ADFSecurityRuntimeException(e);
            }
    }

    /**
     * To initialize the underlying OJR CredentialStore (mCSFCredStore) we need
     * to have a manager URI.  This is checked (throws an illegal state
     * exception if it is missing) as well as validation of the manager URI
     * mapping to an actual mananger.
     * <p>Assuming the manager exists and the CSF is available to the manager
     * we'll bind with it and use that for our credential store.
     */
    private void initCSFStore()
            throws Exception {
        // Callers reach this only after finding mCSFCredStore null.
        assert mCSFCredStore == null;

        // Set only by initialize when the context held a String manager URI.
        if (m_MgrURI == null)
            throw new IllegalStateException("No manager URI");

        // resolve the manager URI
        final IDTRTManager manager =
                ManagerURIHandler.INSTANCE.getManager(m_MgrURI);
        // The URI may name a manager that is no longer registered with ManagerURIHandler.
        if (manager == null)
            throw new IllegalStateException("Unable to locate the manager");

        final CredentialHelper credHelper =
                manager.getCredentialHelper(false);
        // A manager without a credential helper cannot back this store.
        if (credHelper == null)
            throw new IllegalStateException("Manager doesn't have credential information");

        // use the CredentialStore associated with the manager
        mCSFCredStore = credHelper.getCredentialStore();
    }

    /**
     * Ensures the store is initialized before delegating.
     *
     * @see oracle.adf.share.security.providers.jps.CSFCredentialStore#fetchCredential
     */
    @Override
    public Credential fetchCredential(String map_name,
                                      String adfCredKey, String credentialKey) throws CredentialNotFoundException {
        // Must run before the super call so the manager's credential store is bound before the
        // request is delegated.
        checkInitCSFStore();
        return super.fetchCredential(map_name, adfCredKey, credentialKey);
    }

    /**
     * Ensures the store is initialized before delegating.
     * @see oracle.adf.share.security.providers.jps.CSFCredentialStore#fetchSerializableCredential
     */
    @Override
    public Serializable fetchSerializableCredential(String map_name,
                                                    String adfCredKey, String credentialKey) throws CredentialNotFoundException {
        // Same ordering rule: bind first, then delegate.
        checkInitCSFStore();
        return super.fetchSerializableCredential(map_name, adfCredKey, credentialKey);
    }

    /**
     * Ensures the store is initialized before delegating.
     * @see oracle.adf.share.security.providers.jps.CSFCredentialStore#removeCredentialCSF
     */
    @Override
    protected void removeCredentialCSF(String map_name, String adfCredKey,
                                       String credentialKey, String userUniqueId) throws CredentialNotFoundException {
        // Same ordering rule: bind first, then delegate.
        checkInitCSFStore();
        super.removeCredentialCSF(map_name, adfCredKey, credentialKey, userUniqueId);
    }

    /**
     * Ensures the store is initialized before delegating.
     * @see oracle.adf.share.security.providers.jps.CSFCredentialStore#storeCredentialCSF
     */
    @Override
    protected void storeCredentialCSF(Credential credential, String map_name,
                                      String adfCredKey, String credentialKey, String userUniqueId) {
        // Same ordering rule: bind first, then delegate.
        checkInitCSFStore();
        super.storeCredentialCSF(credential, map_name, adfCredKey, credentialKey, userUniqueId);
    }

    /**
     * Ensures the store is initialized before delegating.
     * @see oracle.adf.share.security.providers.jps.CSFCredentialStore#storePasswordCredential
     */
    @Override
    public void storePasswordCredential(String mapName, String key,
                                        String userName, char[] password, String description) {
        // Same ordering rule: bind first, then delegate.
        checkInitCSFStore();
        super.storePasswordCredential(mapName, key, userName, password, description);
    }

    /**
     * Ensures the store is initialized before delegating.
     * @see oracle.adf.share.security.providers.jps.CSFCredentialStore#storeSerializableCredentialCSF
     */
    @Override
    protected void storeSerializableCredentialCSF(Serializable credential,
                                                  String map_name, String adfCredKey, String credentialKey, String userUniqueId) {
        // Same ordering rule: bind first, then delegate.
        checkInitCSFStore();
        super.storeSerializableCredentialCSF(credential, map_name, adfCredKey,
                credentialKey, userUniqueId);
    }

    // PRIVATE...
    private URI m_MgrURI;
}
