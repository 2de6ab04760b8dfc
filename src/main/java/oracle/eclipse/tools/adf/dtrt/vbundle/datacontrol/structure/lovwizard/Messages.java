/*
 * Holds the localized strings of the LOV wizard as public static fields, which NLS fills once from
 * the properties bundle named by BUNDLE_NAME when the class is first loaded.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard;

import org.eclipse.osgi.util.NLS;

/**
 * Localized texts of this package, loaded from Messages.properties next to this class.
 */
public class Messages extends NLS
{
    /**
     * Base name of the properties bundle. It must match this package and the properties file name
     * for the fields to get their texts.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard.Messages"; //$NON-NLS-1$

    /**
     * NLS assigns values by field name, so each field name must equal a key in the bundle.
     */
    public static String LOVControlTypeLabel;
    public static String LOVDisplayAttributes;
    public static String LOVNameLabel;
    public static String LOVSourceLabel;
    public static String LOVSourcePageMessage;
    public static String LOVSourcePageTitle;
    public static String LOVUIOptionsPageMessage;
    public static String LOVUIOptionsPageTitle;
    public static String LOVUIOptionsPageWithoutAttributesMessage;
    public static String LOVWizardCreateTitle;
    public static String LOVWizardEditTitle;
    public static String collapseAll;
    public static String expandAll;
    public static String noDisplayAttributeChecked;
    public static String sourceAttributeLabel;
    public static String sourceLabel;
    public static String sourceNoSelectionMessage;
    public static String sourceNotApplicable;
    public static String sourceNotSet;

    static
    {
        // Runs once, when the class loads, so every field is set before any code can read it.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private, so the class is used only through its static fields.
     */
    private Messages()
    {
    }
}
