package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

public class ListBoundComboPropertyEditor extends PropertyEditor
{

}
