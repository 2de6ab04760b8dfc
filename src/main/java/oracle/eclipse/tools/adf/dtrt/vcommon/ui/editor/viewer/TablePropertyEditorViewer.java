package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TablePropertyEditor;

public class TablePropertyEditorViewer extends PropertyEditorViewer<TablePropertyEditor>
{

}
