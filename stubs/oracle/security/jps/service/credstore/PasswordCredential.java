// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.service.credstore.PasswordCredential
package oracle.security.jps.service.credstore;

/**
 * A user name and a password.
 */
public class PasswordCredential implements Credential
{
    private final String name;
    private final char[] password;

    public PasswordCredential(String name, char[] password)
    {
        this.name = name;
        this.password = password != null ? password.clone() : new char[0];
    }

    public String getName()
    {
        return name;
    }

    public char[] getPassword()
    {
        return password.clone();
    }

    @Override
    public String getDescription()
    {
        return name;
    }
}
