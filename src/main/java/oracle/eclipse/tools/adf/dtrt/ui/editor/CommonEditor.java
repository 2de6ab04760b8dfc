package oracle.eclipse.tools.adf.dtrt.ui.editor;

import org.eclipse.ui.forms.editor.FormEditor;

public abstract class CommonEditor<T> extends FormEditor
{

}
