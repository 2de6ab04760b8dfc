/*
 * Holds the localized labels for the parameter-editing wizard page and its cell editors. On first
 * use of the class, the static block calls NLS.initializeMessages. That call fills each public
 * static String field from the properties bundle named by BUNDLE_NAME, matching each key to the
 * field of the same name. Callers read the fields directly, as the static initializers of both
 * editing-support classes do.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Base name of the properties bundle; its keys must match the field names below, or those
     * fields are not filled.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui.messages"; //$NON-NLS-1$

    public static String EditParametersPage_title;
    public static String EditParametersPage_name;
    public static String EditParametersPage_option;
    public static String EditParametersPage_value;
    public static String EditParametersPage_type;
    public static String EditParametersPage_description;
    public static String EditParametersPage_parameters;
    public static String EditParametersPage_dataControl;
    public static String EditParametersPage_actionName;
    public static String EditActionBindingWizard_title;

    /**
     * Labels for option codes 1 to 3 in the option column's combo.
     */
    public static String ParameterOptionEditingSupport_finalOption;
    public static String ParameterOptionEditingSupport_mandatoryOption;
    public static String ParameterOptionEditingSupport_optionalOption;

    /**
     * Labels shown in place of the numeric codes of the getPicture parameters.
     */
    public static String ParameterValueEditingSupport_sourceType_library;
    public static String ParameterValueEditingSupport_sourceType_camera;
    public static String ParameterValueEditingSupport_sourceType_album;
    public static String ParameterValueEditingSupport_destinationType_data;
    public static String ParameterValueEditingSupport_destinationType_file;
    public static String ParameterValueEditingSupport_encodingType_jpeg;
    public static String ParameterValueEditingSupport_encodingType_png;



    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * No instances are made; all access goes through the static fields.
     */
    private Messages() {
    }
}
