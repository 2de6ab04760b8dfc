package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TreeDrivenTablePropertyEditor;

public class TreeDrivenTablePropertyEditorViewer extends PropertyEditorViewer<TreeDrivenTablePropertyEditor>
{

}
