/*
 * Loads localized UI text through Eclipse NLS: the static block fills each public static String
 * field, such as editDataControl, from the messages bundle.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.editor;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME =
        "oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.editor.messages"; //$NON-NLS-1$

    public static String editDataControl;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}
