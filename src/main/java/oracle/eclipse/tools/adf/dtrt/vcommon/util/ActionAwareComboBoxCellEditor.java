package oracle.eclipse.tools.adf.dtrt.vcommon.util;

public class ActionAwareComboBoxCellEditor extends org.eclipse.jface.viewers.ComboBoxCellEditor {
}
