package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.ComboPropertyEditorFactory;

/**
 * Viewer of a combo editor; a dynamic combo lets its entries be bound as a list target.
 */
public class ComboPropertyEditorViewer extends PropertyEditorViewer<ListBoundComboPropertyEditor>
{
  public ComboPropertyEditorViewer(ComboPropertyEditorFactory factory, boolean dynamic)
  {
    // The dynamic flag is applied to the factory before the editor is built from it.
    super(factory.dynamic(dynamic));
  }

  public ComboPropertyEditorViewer(ComboPropertyEditorFactory factory)
  {
    this(factory, false);
  }

  @Override
  public void refresh()
  {
    // Before the control is created there is nothing to refresh.
    if (getPropertyEditor() != null)
    {
      getPropertyEditor().refresh();
    }
  }
}
