// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.util.JpsUtil
package oracle.security.jps.util;

public final class JpsUtil
{
}
