package oracle.eclipse.tools.xml.edit.ui.propeditor;

public abstract class PropertyEditor
{
}
