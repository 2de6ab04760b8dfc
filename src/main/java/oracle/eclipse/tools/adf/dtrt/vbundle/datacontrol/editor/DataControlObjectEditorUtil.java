package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicDataControlObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlUtil;

/**
 * Static factory only; the private constructor stops instances.
 */
public final class DataControlObjectEditorUtil {
    /**
     * Create a UIObjectEditor for the provided data control node.
     * @param dataControlContext the DT-RT-generated data control context for data control
     * @param dataControlObject the DT-RT data control node
     * @param adfDataControlObject the corresponding ADF data control node,
     * or null if that node wasn't provided
     * @return UI object editor if node is of a supported type, otherwise null
     */
    public static IUIObjectEditor createObjectEditor(final IDataControlContext dataControlContext,
                                                     final IDataControlObject dataControlObject,
                                                     final Object adfDataControlObject) {
        // Stays null for nodes that are not updatable data controls, and callers must handle that
        // null.
        IUIObjectEditor objectEditor = null;
        if ((dataControlObject instanceof IDataControl) &&
            DataControlUtil.canUpdateDataControl((IDataControl)dataControlObject)) {
            // The adfDataControlObject argument is not used when building the editor.
            final boolean showDeclarationAsLink =
                BasicDataControlObjectEditor.showDeclarationAsLink(dataControlContext,
                                                                    dataControlObject);
            // The last argument is always true, so these editors always show the structure member
            // context.
            objectEditor =
                new BasicEditableDataControlObjectEditor(dataControlContext,
                                                         dataControlObject,
                                                         showDeclarationAsLink,
                                                         true);
        }
        return objectEditor;
    }
    
    private DataControlObjectEditorUtil() {
        super();
    }
}
