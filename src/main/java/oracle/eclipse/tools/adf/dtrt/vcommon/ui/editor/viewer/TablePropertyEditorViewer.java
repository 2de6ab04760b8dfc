/*
 * Passes the base class the factory set up with the table factory, so the editor it creates
 * describes its table that way. Refresh goes to the editor itself rather than only redrawing the
 * control.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.TablePropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TablePropertyEditor;

/**
 * Viewer of a table editor whose table is described by a table factory.
 */
public class TablePropertyEditorViewer extends PropertyEditorViewer<TablePropertyEditor>
{
  public TablePropertyEditorViewer(TablePropertyEditorFactory factory, TableFactory tableFactory)
  {
    super(factory.table(tableFactory));
  }

  @Override
  public void refresh()
  {
    if (getPropertyEditor() != null)
    {
      getPropertyEditor().refresh();
    }
  }
}
