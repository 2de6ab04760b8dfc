// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): the file based credential store behind oracle.security.jps.service.credstore.CredentialStore
package oracle.security.jps.service.credstore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps password credentials in a properties file: "map/key.name" and "map/key.password".
 */
public class FileCredentialStore implements CredentialStore
{
    private final File file;

    public FileCredentialStore(File file)
    {
        this.file = file;
    }

    private Properties load() throws CredStoreException
    {
        Properties properties = new Properties();
        if (file.isFile() && file.length() > 0)
        {
            try
            {
                InputStream inputStream = new FileInputStream(file);
                try
                {
                    properties.load(inputStream);
                }
                finally
                {
                    inputStream.close();
                }
            }
            catch (Exception e)
            {
                throw new CredStoreException("Unable to read " + file, e);
            }
        }
        return properties;
    }

    private void store(Properties properties) throws CredStoreException
    {
        try
        {
            if (file.getParentFile() != null)
            {
                file.getParentFile().mkdirs();
            }
            // Writes the credentials as a plain text properties file, with names and passwords
            // readable, even when JpsContext points it at a cwallet.sso file; the JPS file store
            // keeps credentials in an encrypted wallet instead.
            OutputStream outputStream = new FileOutputStream(file);
            try
            {
                properties.store(outputStream, null);
            }
            finally
            {
                outputStream.close();
            }
        }
        catch (Exception e)
        {
            throw new CredStoreException("Unable to write " + file, e);
        }
    }

    private static String prefix(String mapName, String key)
    {
        return mapName + '/' + key;
    }

    @Override
    public Credential getCredential(String mapName, String key) throws CredStoreException
    {
        Properties properties = load();
        String name = properties.getProperty(prefix(mapName, key) + ".name");
        String password = properties.getProperty(prefix(mapName, key) + ".password");
        return name == null && password == null ? null
            : new PasswordCredential(name, password != null ? password.toCharArray() : null);
    }

    @Override
    public void setCredential(String mapName, String key, Credential credential) throws CredStoreException
    {
        Properties properties = load();
        if (credential instanceof PasswordCredential)
        {
            PasswordCredential passwordCredential = (PasswordCredential)credential;
            properties.setProperty(prefix(mapName, key) + ".name",
                passwordCredential.getName() != null ? passwordCredential.getName() : "");
            properties.setProperty(prefix(mapName, key) + ".password", new String(passwordCredential.getPassword()));
        }
        else
        {
            // A credential that is not a PasswordCredential is not stored: its entries are
            // removed. The JPS store also keeps generic credentials.
            properties.remove(prefix(mapName, key) + ".name");
            properties.remove(prefix(mapName, key) + ".password");
        }
        store(properties);
    }

    @Override
    public void deleteCredential(String mapName, String key) throws CredStoreException
    {
        Properties properties = load();
        if (properties.remove(prefix(mapName, key) + ".name") != null |
            properties.remove(prefix(mapName, key) + ".password") != null)
        {
            store(properties);
        }
    }

    @Override
    public boolean containsCredential(String mapName, String key) throws CredStoreException
    {
        return getCredential(mapName, key) != null;
    }
}
