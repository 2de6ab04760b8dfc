package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.net.URI;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.CredentialHelper;
import oracle.eclipse.tools.common.util.Pair;
import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

/**
 * Keeps the user names and passwords of the connections in the credential store of the
 * application of a manager, each under the name of its connection.
 */
public final class CredentialsUtil
{
  /**
   * The map of the credential store the connection credentials are kept in.
   */
  public static final String CREDENTIALS_MAP = "ADF"; //$NON-NLS-1$

  private CredentialsUtil()
  {
  }

  private static CredentialStore getCredentialStore(URI managerURI, boolean create) throws Exception
  {
    // A null URI or an unknown manager gives no store.
    IDTRTManager manager = managerURI != null ? ManagerURIHandler.INSTANCE.getManager(managerURI) : null;
    if (manager == null) {
      return null;
    }
    // The flag is passed through, so reads and deletes never create a credential store, while
    // writes do.
    CredentialHelper helper = manager.getCredentialHelper(create);
    return helper != null ? helper.getCredentialStore() : null;
  }

  /**
   * @param managerURI the URI of the manager
   * @param key the credential key, the name of the connection
   * @return the user name and the password stored under given key, or {@code null} if none
   * @throws Exception if the credential store cannot be read
   */
  public static Pair<String, String> getCredentials(URI managerURI, String key) throws Exception
  {
    CredentialStore store = getCredentialStore(managerURI, false);
    // With no store or no key, the result is null. Credentials that are not password credentials
    // are also ignored.
    Credential credential = store != null && key != null ? store.getCredential(CREDENTIALS_MAP, key) : null;
    if (credential instanceof PasswordCredential) {
      PasswordCredential passwordCredential = (PasswordCredential)credential;
      // The password characters are copied into a String.
      return new Pair<String, String>(passwordCredential.getName(), new String(passwordCredential.getPassword()));
    }
    return null;
  }

  /**
   * Stores a user name and a password under given key, creating the credential store if needed.
   *
   * @throws Exception if the credential store cannot be written
   */
  public static void setCredentials(URI managerURI, String key, String userName, String password) throws Exception
  {
    CredentialStore store = getCredentialStore(managerURI, true);
    if (store == null) {
      // Unlike reads, a write with no store fails instead of being skipped.
      throw new IllegalStateException("No credential store for " + managerURI); //$NON-NLS-1$
    }
    store.setCredential(CREDENTIALS_MAP, key,
                        new PasswordCredential(userName, password != null ? password.toCharArray() : null));
  }

  /**
   * Removes the credentials stored under given key, if any.
   *
   * @throws Exception if the credential store cannot be written
   */
  public static void removeCredentials(URI managerURI, String key) throws Exception
  {
    CredentialStore store = getCredentialStore(managerURI, false);
    // Deleting is skipped when nothing is stored under the key, so removing twice is harmless.
    if (store != null && key != null && store.containsCredential(CREDENTIALS_MAP, key)) {
      store.deleteCredential(CREDENTIALS_MAP, key);
    }
  }

  /**
   * @param managerURI the URI of the manager
   * @return a JNDI context whose names are the connections of the manager
   * @throws NamingException if the context cannot be created
   */
  public static Context createConnectionContext(URI managerURI) throws NamingException
  {
    Hashtable<String, Object> environment = new Hashtable<String, Object>();
    environment.put(LocalContextImpl.MANAGER_URI, managerURI);
    LocalContextImpl context = new LocalContextImpl(environment);
    // The empty name with subtree scope makes the listener receive changes for every name in the
    // context.
    context.addNamingListener("", javax.naming.event.EventContext.SUBTREE_SCOPE, //$NON-NLS-1$
                              new ConnectionContextChangeListener());
    return context;
  }
}
