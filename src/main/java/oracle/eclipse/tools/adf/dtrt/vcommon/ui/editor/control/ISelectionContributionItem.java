package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * An action that works on a selection it holds; the selection is set when the item is offered
 * (for example in a drop down menu) and handed to the action's handler when it runs.
 */
public interface ISelectionContributionItem
{
  /**
   * Updated from the viewer selection on every change, before the action's enablement is
   * recomputed.
   */
  void setSelection(IStructuredSelection selection);

  IStructuredSelection getSelection();

  /**
   * @return the JFace action to place in a tool bar or menu
   */
  IAction getAction();
}
