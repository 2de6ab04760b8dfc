// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.util.JpsUtil
package oracle.security.jps.util;

public final class JpsUtil
{
    private static volatile boolean auditDisabled;

    private JpsUtil()
    {
    }

    /**
     * Turns the auditing of security operations off (true) or back on (false), for the whole JVM.
     */
    public static void disableAudit(boolean disable)
    {
        // Only records the flag; nothing in this stub reads it, so auditing is never actually
        // switched off.
        auditDisabled = disable;
    }
}
