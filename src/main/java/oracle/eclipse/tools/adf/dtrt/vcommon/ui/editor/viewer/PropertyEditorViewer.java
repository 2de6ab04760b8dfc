package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

public class PropertyEditorViewer<T extends PropertyEditor>
{

}
