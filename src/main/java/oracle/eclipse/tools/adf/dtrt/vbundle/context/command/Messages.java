/*
 * Holds the translated texts used by the commands in this package. The static block has Eclipse
 * NLS fill each public String field from the bundle named after this class, matching keys to field
 * names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import org.eclipse.osgi.util.NLS;

/**
 * Message helper class.
 *
 * 
 */
class Messages extends NLS {
    public static String changeSummaryCannotBeApplied;
    public static String changeSummaryUnavailableToRedo;
    public static String changeSummaryUnavailableToUndo;
    public static String deleteConnectionMessage;
    public static String deleteConnectionTitle;

    static {
        // initialize resource bundle
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
