package oracle.eclipse.tools.adf.dtrt.vbundle;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the bundle's top level classes: the tool tips of the page definition objects that can
 * be created and the errors met while setting up the design time. NLS fills each field from the
 * bundle of the same base name as this class.
 */
class Messages extends NLS {
    static {
        // Runs on first use of the class. Each public static String field is filled from the key
        // of the same name, so renaming a field needs the key renamed too.
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }

    public static String AccessorIteratorToolTipText;
    public static String CtrlActionToolTipText;
    public static String CtrlAttrsToolTipText;
    public static String CtrlBoolToolTipText;
    public static String CtrlHierToolTipText;
    public static String CtrlListToolTipText;
    public static String CtrlMethodActionToolTipText;
    public static String InvokeActionToolTipText;
    public static String IteratorBindingToolTipText;
    public static String MethodIteratorBindingToolTipText;
    public static String PageDefinitionLabel;
    public static String PageDefinitionToolTipText;
    public static String TaskFlowBindingToolTipText;
    public static String VariablesIteratorToolTipText;
    public static String unableToRegisterDTFactory;

    /**
     * No instances; only the static fields are used.
     */
    private Messages() {
    }
}
