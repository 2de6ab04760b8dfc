// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.InvalidStateException
package oracle.security.jps;

/**
 * Unchecked exception thrown when an operation is asked of an object whose state does not allow
 * it.
 */
public class InvalidStateException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public InvalidStateException()
    {
        super();
    }

    public InvalidStateException(String message)
    {
        super(message);
    }

    public InvalidStateException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
