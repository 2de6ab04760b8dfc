// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.JpsContext
package oracle.security.jps;

public class JpsContext
{
}
