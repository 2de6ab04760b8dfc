package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;

import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * Rows of the variables table: the input is the page definition and the rows are its variables.
 */
public class VariableListContentProvider extends ArrayContentProvider
{
  public Object[] getElements(Object inputElement)
  {
    // Any input other than a page definition, or a null variable list, gives no rows.
    if (inputElement instanceof PageDefinition)
    {
      List<?> variables = ((PageDefinition)inputElement).getVariables();
      return variables != null ? variables.toArray() : new Object[0];
    }
    return new Object[0];
  }
}
