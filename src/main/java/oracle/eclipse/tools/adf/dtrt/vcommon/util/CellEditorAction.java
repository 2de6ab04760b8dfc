package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.Map;

/**
 * An extra action offered next to a cell editor's value, e.g. a builder for the value. It is run
 * with an input map prepared by the editor and returns the new value, or null to keep the value.
 */
public abstract class CellEditorAction {
    /** Input key of the shell to parent dialogs on. */
    public static final String INPUT_SHELL = "shell"; //$NON-NLS-1$
    /** Input key of the value currently in the editor. */
    public static final String INPUT_VALUE = "value"; //$NON-NLS-1$

    private final String _label;

    /**
     * The label is the text of the context-menu item in ActionAwareComboBoxCellEditor and, in
     * ShowExpressionBuilderAction, also the dialog title.
     */
    protected CellEditorAction(String label) {
        _label = label;
    }

    /** Text of the entry offering the action. */
    public String getLabel() {
        return _label;
    }

    /**
     * @param input the values the editor provides, by the INPUT_* keys and any action-specific keys
     * @return the value to put into the editor, or null to leave it unchanged
     */
    public abstract Object run(Map<String, Object> input);
}
