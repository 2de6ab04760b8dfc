package oracle.eclipse.tools.xml.edit.ui.propeditor;

public class DialogWidgetAdapter extends WidgetAdapter
{
}
