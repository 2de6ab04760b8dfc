package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Edits one column of an attribute table with a cell editor. An edit is not written to the row:
 * the handler receives a selection of the edited row and the new value and runs the command that
 * changes the model.
 */
public abstract class AbstractAttributeRowEditingSupport extends EditingSupport
{
  /**
   * Decides whether a row can be edited.
   */
  public interface CanEditValidator
  {
    /**
     * @return OK if the element can be edited, else a status telling why not
     */
    IStatus validate(Object element);
  }

  /**
   * One cell editor is shared by every row of the column.
   */
  private final CellEditor cellEditor;
  private final int columnIndex;
  private final SelectionOperationHandler handler;
  private final CanEditValidator canEditValidator;

  protected AbstractAttributeRowEditingSupport(ColumnViewer viewer, CellEditor cellEditor, int columnIndex, SelectionOperationHandler handler,
                                               CanEditValidator canEditValidator)
  {
    super(viewer);
    this.cellEditor = cellEditor;
    this.columnIndex = columnIndex;
    this.handler = handler;
    this.canEditValidator = canEditValidator;
  }

  public int getColumnIndex()
  {
    return columnIndex;
  }

  public SelectionOperationHandler getHandler()
  {
    return handler;
  }

  @Override
  protected CellEditor getCellEditor(Object element)
  {
    return cellEditor;
  }

  @Override
  protected boolean canEdit(Object element)
  {
    // Without a validator every row can be edited; a null status also counts as editable.
    if (canEditValidator == null)
    {
      return true;
    }
    IStatus status = canEditValidator.validate(element);
    return status == null || status.isOK();
  }

  @Override
  protected void setValue(Object element, Object value)
  {
    // A null value and an unchanged value both skip the handler, so an edit that changes nothing
    // runs no command.
    if (value == null || value.equals(getValue(element)))
    {
      return;
    }
    // The selection holds the row first and the new value second.
    handler.handle(new StructuredSelection(new Object[] { element, value }));
    // The row is not changed here, so the viewer is refreshed to show what the command did.
    getViewer().refresh();
  }
}
