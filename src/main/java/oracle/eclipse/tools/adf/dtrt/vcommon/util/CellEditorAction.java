package oracle.eclipse.tools.adf.dtrt.vcommon.util;

public abstract class CellEditorAction {
}
