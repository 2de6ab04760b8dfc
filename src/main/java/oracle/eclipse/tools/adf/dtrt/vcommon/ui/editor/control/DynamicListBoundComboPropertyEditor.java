package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;


public class DynamicListBoundComboPropertyEditor extends ListBoundComboPropertyEditor
{

}
