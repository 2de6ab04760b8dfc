// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.ContextFactory
package oracle.security.jps;

public final class ContextFactory
{
}
