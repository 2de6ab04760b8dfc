package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.Map;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user enter an EL expression for the cell, starting from the current value. Only text
 * of the form "#{...}" or "${...}" is accepted.
 */
public class ShowExpressionBuilderAction extends CellEditorAction {

    public ShowExpressionBuilderAction() {
        super("Expression Builder..."); //$NON-NLS-1$
    }

    /** Null when the text is an EL expression, else the reason it is not. */
    static String validateExpression(String text) {
        String t = text != null ? text.trim() : ""; //$NON-NLS-1$
        // The length check rejects "#{}" and "${}"; "#{a}" is the shortest accepted text.
        if ((t.startsWith("#{") || t.startsWith("${")) && t.endsWith("}") && t.length() > 3) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            return null;
        }
        return "Enter an expression of the form #{...}"; //$NON-NLS-1$
    }

    @Override
    public Object run(Map<String, Object> input) {
        Object shell = input != null ? input.get(INPUT_SHELL) : null;
        // Without a live shell no dialog opens and null keeps the editor value.
        if (!(shell instanceof Shell) || ((Shell)shell).isDisposed()) {
            return null;
        }
        Object value = input.get(INPUT_VALUE);
        // An empty editor starts from "#{}", which the validator rejects until something is typed
        // inside.
        String initial = value != null ? value.toString() : "#{}"; //$NON-NLS-1$
        InputDialog dialog = new InputDialog((Shell)shell, getLabel(), "Expression:", initial, new IInputValidator() { //$NON-NLS-1$
            public String isValid(String newText) {
                return validateExpression(newText);
            }
        });
        // The value is trimmed, because the validator accepts surrounding spaces.
        return dialog.open() == Window.OK ? dialog.getValue().trim() : null;
    }
}
