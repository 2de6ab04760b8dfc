/*
 * Gives this package's editor classes their localized texts, held in public static fields that NLS
 * assigns from the bundle named below when the class initializes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import org.eclipse.osgi.util.NLS;

/**
 * Localized texts of this package, loaded from Messages.properties next to this class.
 */
public class Messages extends NLS
{
    /**
     * NLS locates the properties bundle by this base name, so it must change together with the
     * class's package or name.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor.Messages"; //$NON-NLS-1$

    /**
     * Each field name is its key in the bundle; a field whose key is missing is left without its
     * text.
     */
    public static String commandExecutionProblemTitle;
    public static String deleteLOV;
    public static String editLOV;
    public static String labelLabel;
    public static String listNameLabel;
    public static String lov;
    public static String noResolvedLOV;
    public static String showLOVSources;
    public static String showSourcesDialogTitle;
    public static String sourceAttributeLabel;
    public static String sourceLabel;
    public static String toolTipTextLabel;
    public static String toolTipTextToolTipText;
    public static String uiHints;

    static
    {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages()
    {
    }
}
