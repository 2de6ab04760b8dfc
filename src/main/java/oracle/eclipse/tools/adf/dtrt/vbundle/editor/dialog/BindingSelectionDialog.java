package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog;

import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * A tree selection dialog run by an advisor: the advisor gives the title, message and help, adds
 * its controls below the tree, judges each selection (the OK button follows its status) and writes
 * the selection to the model when OK is pressed. The dialog can be opened again; each opening
 * starts from the advisor's current value.
 */
public class BindingSelectionDialog extends ElementTreeSelectionDialog
{
  private final AbstractDialogEditorCreationAdvisor advisor;

  public BindingSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider,
                                final AbstractDialogEditorCreationAdvisor advisor, ViewerFilter... filters)
  {
    super(parent, labelProvider, contentProvider);
    this.advisor = advisor;
    setTitle(advisor.getTitle());
    setMessage(advisor.getMessage());
    // Single selection, because the validator hands the advisor only selection[0].
    setAllowMultiple(false);
    setHelpAvailable(advisor.getHelpId() != null);
    // A null array and null entries are skipped, so callers may pass optional filters as null.
    if (filters != null)
    {
      for (ViewerFilter filter : filters)
      {
        if (filter != null)
        {
          addFilter(filter);
        }
      }
    }
    setValidator(new ISelectionStatusValidator()
    {
      public IStatus validate(Object[] selection)
      {
        // An empty selection reaches the advisor as null, so every advisor must accept null.
        advisor.selectionChanged(selection != null && selection.length > 0 ? selection[0] : null);
        return advisor.getSelectionStatus();
      }
    });
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite area = (Composite)super.createDialogArea(parent);
    advisor.createEditorControls(area);
    // Help is attached only inside a running workbench, so the dialog still opens without one.
    if (advisor.getHelpId() != null && PlatformUI.isWorkbenchRunning())
    {
      PlatformUI.getWorkbench().getHelpSystem().setHelp(area, advisor.getHelpId());
    }
    return area;
  }

  @Override
  public int open()
  {
    // A null initial value leaves the previous initial selection in place.
    Object initial = advisor.getInitialSelection();
    if (initial != null)
    {
      setInitialSelection(initial);
    }
    // The message is read again because the advisor's message may have changed since construction.
    setMessage(advisor.getMessage());
    return super.open();
  }

  @Override
  protected void okPressed()
  {
    // The dialog computes its result and closes before the advisor writes to the model.
    super.okPressed();
    advisor.okPressed();
  }
}
