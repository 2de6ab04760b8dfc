/*
 * Passes the base class the factory set up with both the table factory and the tree factory.
 * Refresh is forwarded to the editor, which can read its model again, instead of the base class's
 * plain redraw.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.TreeDrivenTablePropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TreeDrivenTablePropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TreeTableFactory;

/**
 * Viewer of a tree driven table editor whose table and tree are described by factories.
 */
public class TreeDrivenTablePropertyEditorViewer extends PropertyEditorViewer<TreeDrivenTablePropertyEditor>
{
  public TreeDrivenTablePropertyEditorViewer(TreeDrivenTablePropertyEditorFactory factory, TableFactory tableFactory, TreeTableFactory treeTableFactory)
  {
    super(factory.table(tableFactory).tree(treeTableFactory));
  }

  @Override
  public void refresh()
  {
    // The editor is null until createControl runs, so an early refresh does nothing.
    if (getPropertyEditor() != null)
    {
      getPropertyEditor().refresh();
    }
  }
}
