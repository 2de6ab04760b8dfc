package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.swt.widgets.Shell;

/**
 * Prepares the input of a ShowExpressionBuilderAction.
 */
public final class ShowExpressionBuilderUtil {
    /** Input key of the document whose expressions are being edited. */
    public static final String INPUT_DOCUMENT = "document"; //$NON-NLS-1$

    private ShowExpressionBuilderUtil() {
    }

    /** The shell to open the builder on and the document the expression belongs to. */
    public static Map<String, Object> getInputForShowExpressionBuilderAction(Shell shell, IDocument document) {
        Map<String, Object> input = new HashMap<String, Object>();
        // The shell is put even when null, which makes ShowExpressionBuilderAction return null.
        // The document key appears only for a non-null document.
        input.put(CellEditorAction.INPUT_SHELL, shell);
        if (document != null) {
            input.put(INPUT_DOCUMENT, document);
        }
        return input;
    }
}
