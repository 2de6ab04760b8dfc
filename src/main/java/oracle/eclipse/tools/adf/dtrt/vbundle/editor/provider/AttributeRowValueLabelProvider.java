/*
 * Labels both plain and table viewers from the same data. A row shows the value at each column
 * index, and the single-text form is the column 0 label.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.IObjectToLabelConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels attribute rows: a row shows its first value (the attribute), each table column its own
 * value.
 */
public class AttributeRowValueLabelProvider extends LabelProvider implements ITableLabelProvider
{
  @Override
  public String getText(Object element)
  {
    return getColumnText(element, 0);
  }

  /**
   * No column shows an image.
   */
  public Image getColumnImage(Object element, int columnIndex)
  {
    return null;
  }

  public String getColumnText(Object element, int columnIndex)
  {
    if (element instanceof AttributeRowValue)
    {
      List<Object> value = ((AttributeRowValue)element).getValue();
      // A column past the row's values gets an empty label; for example, a one-value row shows its
      // value in column 0 and "" in column 1.
      return value.size() > columnIndex ? IObjectToLabelConverter.toLabel(value.get(columnIndex)) : ""; //$NON-NLS-1$
    }
    // Any other element is labelled as a whole, and only in the first column.
    return columnIndex == 0 ? IObjectToLabelConverter.toLabel(element) : ""; //$NON-NLS-1$
  }
}
