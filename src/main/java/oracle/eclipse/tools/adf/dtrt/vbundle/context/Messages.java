package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the contexts.
 */
class Messages extends NLS {
    /**
     * The field name must match a key in the bundle named after this class.
     */
    public static String errorDuringReset;

    static {
        // initialize resource bundle
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
