package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.FormTextPropertyEditor;

public class FormTextEditorViewer extends PropertyEditorViewer<FormTextPropertyEditor>
{

}
