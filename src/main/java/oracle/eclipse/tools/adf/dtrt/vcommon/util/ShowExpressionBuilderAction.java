package oracle.eclipse.tools.adf.dtrt.vcommon.util;

public class ShowExpressionBuilderAction extends CellEditorAction {
}
