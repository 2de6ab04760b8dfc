/*
 * Gives this package's command classes their localized texts, held in public static fields that
 * NLS assigns from the bundle named below when the class initializes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command;

import org.eclipse.osgi.util.NLS;

/**
 * Localized texts of this package, loaded from Messages.properties next to this class.
 */
public class Messages extends NLS
{
    /**
     * NLS finds the bundle by this string, so it must follow the class if the class moves.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.Messages"; //$NON-NLS-1$

    /**
     * Field names are the bundle keys and must match them exactly, spelling included.
     */
    public static String commandCreateLOV;
    public static String commandDeleteLOV;
    public static String commandEditLOV;
    public static String noResovledLOVSourcesCreateMessage;
    public static String noResovledLOVSourcesEditMessage;
    public static String objectMustBeStructure;
    public static String objectMustBeStructureChild;
    public static String structureMustBeCustomizable;
    public static String valueMustBeFeature;

    static
    {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages()
    {
    }
}
