/*
 * Holds the structure package's localized texts in public static String fields, which Eclipse's
 * NLS assigns by reflection when the class is first initialized. Each field receives the bundle
 * value whose key equals the field's name. After that, callers simply read a field such as
 * Messages.unknownType.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import org.eclipse.osgi.util.NLS;

/**
 * Localized texts of this package, loaded from Messages.properties next to this class.
 */
public class Messages extends NLS
{
    /**
     * NLS looks the bundle up by this base name, not by the class, so moving or renaming the class
     * needs this string changed to match.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.Messages"; //$NON-NLS-1$

    /**
     * Each field name is the key looked up in the bundle, so a field renamed without its key is
     * left without its text; underscores and case must match the keys exactly.
     */
    public static String adfStructure;
    public static String adfStructureToolTipText;
    public static String customizationOpenable;
    public static String declarationOpenable;
    public static String featureLOV;
    public static String featureLabel;
    public static String featureToolTipText;
    public static String javaFileOpenable;
    public static String javaOpenable;
    public static String lovControlTypechoice;
    public static String lovControlTypechoiceToolTipText;
    public static String lovControlTypecombo;
    public static String lovControlTypecomboToolTipText;
    public static String lovControlTypecombo_lov;
    public static String lovControlTypecombo_lovToolTipText;
    public static String lovControlTypeinput_text_lov;
    public static String lovControlTypeinput_text_lovToolTipText;
    public static String lovControlTypelist;
    public static String lovControlTypelistToolTipText;
    public static String lovControlTyperadio;
    public static String lovControlTyperadioToolTipText;
    public static String lovValidNameEmpty;
    public static String lovValidNameNotUnique;
    public static String lovValidNameNotValid;
    public static String sourceTypeBeanStructure;
    public static String sourceTypeJava;
    public static String unknownType;

    /**
     * Runs once, when the class is initialized, so callers outside this class never see a field
     * before it is assigned.
     */
    static
    {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private so the class is only a holder of static fields and is never instantiated.
     */
    private Messages()
    {
    }
}
