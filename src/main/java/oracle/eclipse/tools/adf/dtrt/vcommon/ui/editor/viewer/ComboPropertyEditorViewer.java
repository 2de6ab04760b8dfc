package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;

public class ComboPropertyEditorViewer extends PropertyEditorViewer<ListBoundComboPropertyEditor>
{

}
