/*
 * Loads localized label strings into the public static fields when the class initializes, using
 * the resource bundle named after this class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {

    static {
        // initialize resource bundle
        NLS.initializeMessages( Messages.class.getName(), Messages.class );
        
    }
    
    // labels
    public static String labelWithEllipsis;
    public static String dataBindingsRegistry;
    public static String dataBindingsRegistryToolTipText;
    
}
