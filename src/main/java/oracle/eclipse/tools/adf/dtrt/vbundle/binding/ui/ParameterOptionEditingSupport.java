/*
 * Supplies a read-only combo editor for a parameter's option column, mapping the option codes 0 to
 * 3 to localized labels and back. getValue turns the element's int option into its label, and the
 * combo lists _displayNames in the same order. setValue maps the chosen label back to a code,
 * parses it and stores it before refreshing the row. Only ParameterModel elements are written; any
 * other JboNamedData is shown, but edits to it are dropped.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ActionAwareComboBoxCellEditor;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ParameterOptionEditingSupport extends EditingSupport {

    /**
     * List order is the combo item order; code 0 has an empty label, so a parameter with no option
     * shows a blank cell.
     */
    private static List<AllowedValue> _optionsList = new ArrayList<AllowedValue>();
    private static String[] _displayNames;
    static {
        _optionsList.add(new AllowedValue("0", "")); //$NON-NLS-1$ //$NON-NLS-2$
        _optionsList.add(new AllowedValue("1", Messages.ParameterOptionEditingSupport_finalOption)); //$NON-NLS-1$
        _optionsList.add(new AllowedValue("2", Messages.ParameterOptionEditingSupport_optionalOption)); //$NON-NLS-1$
        _optionsList.add(new AllowedValue("3", Messages.ParameterOptionEditingSupport_mandatoryOption)); //$NON-NLS-1$
        // Built once so that each index matches the same index in _optionsList.
        _displayNames = new String[_optionsList.size()];
        int index = 0;
        for(AllowedValue allowedValue : _optionsList) {
            _displayNames[index++] = allowedValue.getDisplayValue();
        }
    }

    public ParameterOptionEditingSupport(ColumnViewer viewer) {
        super(viewer);
    }

    @Override
    protected boolean canEdit(Object element) {
        return true;
    }

    @Override
    protected Object getValue(Object element) {
        if (element instanceof JboNamedData) {
            JboNamedData parameter = (JboNamedData)element;
            // The int option becomes a string to match the codes, so option 2 shows the optional
            // label, and an unlisted 7 shows as "7".
            return getDisplayValueFromValue(String.valueOf(parameter.getOption()));
        }
        return null;
    }

    @Override
    protected void setValue(Object element, Object value) {
        if (element instanceof ParameterModel) {
            ParameterModel parameter = (ParameterModel)element;
            // Turns the chosen label back into its code, so the mandatory label becomes "3" and
            // then setOption(3).
            String newValue = getValueFromDisplayValue(value != null ? value.toString() : null);
            try {
                // Text that matches no label comes back unchanged and fails to parse, leaving the
                // option as it was.
                int intValue = Integer.parseInt(newValue);
                parameter.setOption(intValue);
                // Refreshes the row so that its labels reflect the new option.
                getViewer().update(element, null);
            } catch (NumberFormatException e) {
                // Eat the exception cause this an incorrect value anyway
            }
        }
    }

    static String getDisplayValueFromValue(String value) {
        for (AllowedValue allowedValue : _optionsList) {
            if (value.equals(allowedValue.getValue())) {
                return allowedValue.getDisplayValue();
            }
        }
        // Values with no label are returned as they are.
        return value;
    }

    private static String getValueFromDisplayValue(String displayValue) {
        for (AllowedValue allowedValue : _optionsList) {
            if (displayValue.equals(allowedValue.getDisplayValue())) {
                return allowedValue.getValue();
            }
        }
        return displayValue;
    }

    @Override
    protected CellEditor getCellEditor(Object element) {
        // Elements that are not JboNamedData get a combo with no items.
        String[] items = DTRTUtil.EMPTY_STRING_ARRAY;
        if (element instanceof JboNamedData) {
            items = _displayNames;
        }
        // READ_ONLY limits input to the listed labels, so setValue normally receives a known
        // label.
        ActionAwareComboBoxCellEditor editor = new ActionAwareComboBoxCellEditor(((Composite)getViewer().getControl()), items, SWT.READ_ONLY);
        return editor;
    }
}
