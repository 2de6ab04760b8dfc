// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.service.credstore.CredStoreException
package oracle.security.jps.service.credstore;

public class CredStoreException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CredStoreException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
