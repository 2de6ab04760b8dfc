package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;

import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * Rows of the attribute mapping table of a list binding (the input): row i pairs the i-th target
 * attribute name with the i-th list attribute name; the longer array decides the row count and the
 * missing names are empty.
 */
public class ListBindingAttributeProvider extends ArrayContentProvider
{
  public Object[] getElements(Object inputElement)
  {
    if (!(inputElement instanceof ICtrlList))
    {
      // Any input other than a list binding gives no rows.
      return new Object[0];
    }
    ICtrlList list = (ICtrlList)inputElement;
    String[] attrNames = list.getAttrNames();
    String[] listAttrNames = list.getListAttrNames();
    // A null name array counts as empty.
    int attrCount = attrNames != null ? attrNames.length : 0;
    int listCount = listAttrNames != null ? listAttrNames.length : 0;
    List<AttributeRowValue> rows = new ArrayList<AttributeRowValue>();
    // Example: 3 target names and 1 list name give 3 rows; rows 1 and 2 get "" as their list name.
    for (int i = 0; i < Math.max(attrCount, listCount); i++)
    {
      // Null entries also become "".
      String attr = i < attrCount && attrNames[i] != null ? attrNames[i] : ""; //$NON-NLS-1$
      String listAttr = i < listCount && listAttrNames[i] != null ? listAttrNames[i] : ""; //$NON-NLS-1$
      rows.add(new AttributeRowValue(Arrays.asList(attr, listAttr), i));
    }
    return rows.toArray();
  }
}
