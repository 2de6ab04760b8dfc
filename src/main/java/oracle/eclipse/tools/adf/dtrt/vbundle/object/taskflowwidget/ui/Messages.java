package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the task flow widget's user interface and of the EL bind dialog used for its
 * parameters. NLS fills each field from the bundle of the same base name as this class.
 */
public class Messages extends NLS {
    static {
        // NLS assigns each public static String below from the key of the same name, once, when
        // the class is first used. A field must keep its exact key name to get its text.
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }

    public static String addParameterToolTip;
    public static String bindToDynamicValue;
    public static String deleteParameterToolTip;
    public static String dialogMessage;
    public static String dialogTitle;
    public static String elBindBindingGroupName;
    public static String elBindDialogELExpression;
    public static String elBindDialogMessage;
    public static String elBindDialogNotValid;
    public static String elBindDialogTitle;
    public static String elBindManagedBeanGroupName;
    public static String inputParametersLabel;
    public static String invalidParameterMap;
    public static String nameColumnTitle;
    public static String newParameterName;
    public static String noParameterNameError;
    public static String noValueForRequiredParameterError;
    public static String parameterMapLabel;
    public static String requiredLabel;
    public static String requiredToolTip;
    public static String valueColumnTitle;

    /**
     * Never instantiated; only the static fields are read.
     */
    private Messages() {
    }
}
