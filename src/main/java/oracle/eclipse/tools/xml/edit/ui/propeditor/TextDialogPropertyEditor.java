package oracle.eclipse.tools.xml.edit.ui.propeditor;

public class TextDialogPropertyEditor extends TextPropertyEditor
{
}
