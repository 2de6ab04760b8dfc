package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog;

import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;

/**
 * Selects an accessor (a collection) of the data controls. The advisor decides what the selection changes.
 */
public class AccessorSelectionDialog extends BindingSelectionDialog
{
  /**
   * Adds nothing to BindingSelectionDialog. What is shown and accepted comes only from the
   * providers, filters and advisor passed in.
   */
  public AccessorSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider,
            AbstractDialogEditorCreationAdvisor advisor, ViewerFilter... filters)
  {
    super(parent, labelProvider, contentProvider, advisor, filters);
  }
}
