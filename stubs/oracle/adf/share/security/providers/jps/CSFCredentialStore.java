// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.security.providers.jps.CSFCredentialStore
package oracle.adf.share.security.providers.jps;

import java.io.Serializable;

import oracle.adf.share.ADFContext;
import oracle.adf.share.security.ADFSecurityRuntimeException;
import oracle.adf.share.security.CredentialNotFoundException;
import oracle.adf.share.security.credentialstore.Credential;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

/**
 * The ADF credential store backed by a JPS credential store (mCSFCredStore). A credential is kept
 * in the map of the given name under the ADF key followed by the credential key.
 */
public class CSFCredentialStore
{
  /** The ADF context the store was created for. */
  protected ADFContext mADFContext;

  /** The JPS credential store the credentials are kept in; set before the first request. */
  protected CredentialStore mCSFCredStore;

  public CSFCredentialStore()
  {
    this(null);
  }

  /**
   * @param adfContextName name of the ADF context to use, or null for the default one
   */
  public CSFCredentialStore(String adfContextName)
  {
    mADFContext = ADFContext.getContext(adfContextName);
  }

  public Credential fetchCredential(String map_name, String adfCredKey, String credentialKey)
    throws CredentialNotFoundException
  {
    Object value = read(map_name, adfCredKey, credentialKey);
    if (value instanceof Credential)
    {
      return (Credential)value;
    }
    if (value instanceof PasswordCredential)
    {
      return new PasswordADFCredential((PasswordCredential)value);
    }
    throw new CredentialNotFoundException(key(adfCredKey, credentialKey));
  }

  public Serializable fetchSerializableCredential(String map_name, String adfCredKey, String credentialKey)
    throws CredentialNotFoundException
  {
    Object value = read(map_name, adfCredKey, credentialKey);
    if (value instanceof Serializable)
    {
      return (Serializable)value;
    }
    throw new CredentialNotFoundException(key(adfCredKey, credentialKey));
  }

  protected void removeCredentialCSF(String map_name, String adfCredKey, String credentialKey, String userUniqueId)
    throws CredentialNotFoundException
  {
    String key = key(adfCredKey, credentialKey);
    try
    {
      if (!store().containsCredential(map_name, key))
      {
        throw new CredentialNotFoundException(key);
      }
      store().deleteCredential(map_name, key);
    }
    catch (CredStoreException e)
    {
      throw new ADFSecurityRuntimeException(e);
    }
  }

  protected void storeCredentialCSF(Credential credential, String map_name, String adfCredKey, String credentialKey,
                                    String userUniqueId)
  {
    write(map_name, key(adfCredKey, credentialKey),
          credential instanceof PasswordADFCredential ? ((PasswordADFCredential)credential).password
                                                       : new ValueCredential(credential, userUniqueId));
  }

  public void storePasswordCredential(String mapName, String key, String userName, char[] password, String description)
  {
    write(mapName, key, new PasswordCredential(userName, password));
  }

  protected void storeSerializableCredentialCSF(Serializable credential, String map_name, String adfCredKey,
                                                String credentialKey, String userUniqueId)
  {
    write(map_name, key(adfCredKey, credentialKey), new ValueCredential(credential, userUniqueId));
  }

  private CredentialStore store()
  {
    if (mCSFCredStore == null)
    {
      throw new IllegalStateException("The credential store is not initialized");
    }
    return mCSFCredStore;
  }

  private static String key(String adfCredKey, String credentialKey)
  {
    if (credentialKey == null || credentialKey.length() == 0)
    {
      return adfCredKey;
    }
    return adfCredKey == null || adfCredKey.length() == 0 ? credentialKey : adfCredKey + '.' + credentialKey;
  }

  /**
   * @return the value kept under the key: the credential itself, or the value a ValueCredential
   *         holds; null when there is none
   */
  private Object read(String mapName, String adfCredKey, String credentialKey)
  {
    try
    {
      oracle.security.jps.service.credstore.Credential credential =
        store().getCredential(mapName, key(adfCredKey, credentialKey));
      return credential instanceof ValueCredential ? ((ValueCredential)credential).value : credential;
    }
    catch (CredStoreException e)
    {
      throw new ADFSecurityRuntimeException(e);
    }
  }

  private void write(String mapName, String key, oracle.security.jps.service.credstore.Credential credential)
  {
    try
    {
      store().setCredential(mapName, key, credential);
    }
    catch (CredStoreException e)
    {
      throw new ADFSecurityRuntimeException(e);
    }
  }

  /** A JPS credential holding any ADF credential or serializable value, with the user it is for. */
  private static final class ValueCredential implements oracle.security.jps.service.credstore.Credential
  {
    private final Object value;
    private final String userUniqueId;

    ValueCredential(Object value, String userUniqueId)
    {
      this.value = value;
      this.userUniqueId = userUniqueId;
    }

    public String getDescription()
    {
      return userUniqueId;
    }
  }

  /** The ADF view of a JPS password credential. */
  private static final class PasswordADFCredential implements Credential
  {
    private final PasswordCredential password;

    PasswordADFCredential(PasswordCredential password)
    {
      this.password = password;
    }
  }
}
