package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels the rows of a list binding's attribute mapping table: each column shows the column's
 * value of the {@link AttributeRowValue}.
 */
public class ListBindingAttributeLabelProvider extends LabelProvider implements ITableLabelProvider
{
  public Image getColumnImage(Object element, int columnIndex)
  {
    return null;
  }

  public String getColumnText(Object element, int columnIndex)
  {
    if (element instanceof AttributeRowValue)
    {
      List<Object> value = ((AttributeRowValue)element).getValue();
      // A column missing from the row, or holding null, shows as empty.
      if (value.size() > columnIndex && value.get(columnIndex) != null)
      {
        return value.get(columnIndex).toString();
      }
      return ""; //$NON-NLS-1$
    }
    // Any other element shows its text in the first column only.
    return columnIndex == 0 ? getText(element) : ""; //$NON-NLS-1$
  }
}
