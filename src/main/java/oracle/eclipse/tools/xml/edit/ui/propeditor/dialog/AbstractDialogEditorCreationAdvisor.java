package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

public abstract class AbstractDialogEditorCreationAdvisor
{
}
