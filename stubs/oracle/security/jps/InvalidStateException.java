// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.InvalidStateException
package oracle.security.jps;

public class InvalidStateException extends Exception
{
}
