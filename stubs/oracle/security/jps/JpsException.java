// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.JpsException
package oracle.security.jps;

public class JpsException extends Exception
{
    private static final long serialVersionUID = 1L;

    public JpsException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
