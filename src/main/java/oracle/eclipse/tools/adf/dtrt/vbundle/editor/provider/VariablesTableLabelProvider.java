package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels the variables table: the name in the first column, the type in the second.
 */
public class VariablesTableLabelProvider extends LabelProvider implements ITableLabelProvider
{
  public Image getColumnImage(Object element, int columnIndex)
  {
    return null;
  }

  public String getColumnText(Object element, int columnIndex)
  {
    if (element instanceof GenericAttr)
    {
      GenericAttr variable = (GenericAttr)element;
      // Only columns 0 and 1 have text. A null name or type, other columns, and any element that
      // is not a GenericAttr all show "".
      String text = columnIndex == 0 ? variable.getName() : columnIndex == 1 ? variable.getType() : null;
      return text != null ? text : ""; //$NON-NLS-1$
    }
    return ""; //$NON-NLS-1$
  }
}
