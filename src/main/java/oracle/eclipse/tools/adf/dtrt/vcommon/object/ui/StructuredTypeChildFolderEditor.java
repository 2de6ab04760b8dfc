package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.StructuredTypeChildFolder;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor of a {@link StructuredTypeChildFolder}: the table of the children of the folder. The
 * children can be moved up and down when the folder is ordered and the actions are not turned off.
 */
public class StructuredTypeChildFolderEditor extends ObjectTableViewerEditor
{
  private boolean showUpAndDownActions = true;

  public StructuredTypeChildFolderEditor(IOEPEExecutableContext context, StructuredTypeChildFolder<?, ?> folder)
  {
    super(context, folder, false);
  }

  /**
   * Call this before the controls are created: the move actions are added only when the table is
   * built, and a later change only affects their enablement.
   */
  public void setShowUpAndDownActions(boolean showUpAndDownActions)
  {
    this.showUpAndDownActions = showUpAndDownActions;
  }

  @Override
  protected boolean showMoveUpAndDownActions()
  {
    // The cast holds because the constructor only accepts a StructuredTypeChildFolder; moving
    // children only makes sense in an ordered folder.
    return showUpAndDownActions && ((StructuredTypeChildFolder<?, ?>)getObject()).isOrdered();
  }

  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    super.addControls(managedForm, toolkit, parent);
    // Added after the property rows, so the table appears below them.
    addChildListControl(managedForm, toolkit, parent);
  }
}
