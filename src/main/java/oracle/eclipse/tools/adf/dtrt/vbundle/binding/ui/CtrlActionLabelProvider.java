/*
 * Supplies text for the four-column parameter table. For a JboNamedData row it returns the name,
 * the type name, and display forms of the value and option, using the editing-support classes to
 * map stored values to shown text. It never supplies images.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui;

import oracle.binding.meta.OperationDefinition;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class CtrlActionLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	private final OperationDefinition _operationDef;

	public CtrlActionLabelProvider(OperationDefinition operationDef) {
		_operationDef = operationDef;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof JboNamedData) {
			JboNamedData namedData = (JboNamedData) element;
			// Indices follow the column order EditParametersPage creates: name, type, value,
			// option. Any other element or index yields null.
			switch (columnIndex) {
			case 0:
				return namedData.getName();
			case 1:
				String typeName = namedData.getTypeName();
				return (typeName == null) ? "" : typeName;
			case 2:
				Object value = namedData.getValue();
				return (value == null) ? null : ParameterValueEditingSupport.getDisplayValueFromValue(
						ParameterValueEditingSupport.getKey(_operationDef, namedData),
						value.toString());
			case 3:
				int option = namedData.getOption();
				return ParameterOptionEditingSupport.getDisplayValueFromValue(String.valueOf(option));
			}
		}
		return null;
	}
}
