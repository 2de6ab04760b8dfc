package oracle.eclipse.tools.xml.edit.ui.propeditor;

public class WidgetAdapter
{
}
