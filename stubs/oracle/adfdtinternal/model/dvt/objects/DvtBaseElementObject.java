// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DvtBaseElementObject
package oracle.adfdtinternal.model.dvt.objects;

public class DvtBaseElementObject {

    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(DvtBaseElementObject.class.getName());

    /** Logs the message at debug (FINE) level. */
    public static void logMessageDebug(String message) {
        LOGGER.fine(message);
    }
}
