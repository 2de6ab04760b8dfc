package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;


public class AttributeRowValue
{

}
