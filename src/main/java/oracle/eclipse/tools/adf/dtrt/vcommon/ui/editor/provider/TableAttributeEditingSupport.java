package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;

/**
 * Edits a column of a table whose rows are {@link AttributeRowValue}s: the cell editor starts with
 * the row itself when the column holds a value, so a combo cell editor can select the matching row.
 */
public class TableAttributeEditingSupport extends AbstractAttributeRowEditingSupport
{
  /**
   * Every row can be edited.
   */
  public TableAttributeEditingSupport(ColumnViewer viewer, CellEditor cellEditor, int columnIndex, SelectionOperationHandler handler)
  {
    this(viewer, cellEditor, columnIndex, handler, null);
  }

  public TableAttributeEditingSupport(ColumnViewer viewer, CellEditor cellEditor, int columnIndex, SelectionOperationHandler handler,
                                      CanEditValidator canEditValidator)
  {
    super(viewer, cellEditor, columnIndex, handler, canEditValidator);
  }

  @Override
  protected Object getValue(Object element)
  {
    // The cell editor starts with the row's value for this column; a row without that column gives
    // null.
    if (element instanceof AttributeRowValue)
    {
      List<Object> value = ((AttributeRowValue)element).getValue();
      if (value.size() > getColumnIndex())
      {
        return value.get(getColumnIndex());
      }
      return null;
    }
    // Elements that are not rows are handed to the cell editor unchanged.
    return element;
  }
}
