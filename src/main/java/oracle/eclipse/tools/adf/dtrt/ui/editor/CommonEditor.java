package oracle.eclipse.tools.adf.dtrt.ui.editor;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.forms.editor.FormEditor;

public abstract class CommonEditor<T> extends FormEditor
{
  /**
   * Selects the objects of the selection in the editor, through the selection provider of its site.
   */
  public void setSelection(ISelection selection)
  {
    // Nothing happens before the editor has a site or a selection provider, and a null selection
    // never clears the current one.
    ISelectionProvider selectionProvider = (getSite() != null) ? getSite().getSelectionProvider() : null;
    if (selectionProvider != null && selection != null)
    {
      selectionProvider.setSelection(selection);
    }
  }

}
