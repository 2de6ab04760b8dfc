package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.IObjectValidationStatusProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Properties editor that also lists the children of the object in a table. The children can be
 * moved up and down, and a double click or go to declaration selects the child in the host.
 */
public abstract class ObjectTableViewerEditor extends ObjectPropertiesEditor
{
  private MultiValueViewer viewer;

  protected ObjectTableViewerEditor(IOEPEExecutableContext context, IObject object, boolean showType)
  {
    super(context, object, showType);
  }

  /**
   * @return the table of the children, or null before it is created
   */
  protected MultiValueViewer getViewer()
  {
    return viewer;
  }

  protected boolean showMoveUpAndDownActions()
  {
    return true;
  }

  /**
   * @return the children listed in the table: the children of the object
   */
  protected Collection<? extends IObject> getChildren()
  {
    // An object that is not a BaseObject lists no children.
    return (getObject() instanceof BaseObject) ? ((BaseObject)getObject()).getChildren() : Collections.<IObject>emptyList();
  }

  /**
   * @return the validation status of the children shown in the table: the status the context
   *         computes for each child
   */
  protected IObjectValidationStatusProvider getViewerValidationStatusProvider()
  {
    return new IObjectValidationStatusProvider()
    {
      public IStatus getValidationStatus(IObject object)
      {
        // A missing context or a null status counts as OK, so the row shows no error.
        IStatus status = (getContext() != null) ? getContext().validate(object, null) : null;
        return (status != null) ? status : Status.OK_STATUS;
      }
    };
  }

  /**
   * Hook run with the composite of the table before the table is created in it, to add rows above
   * the table.
   */
  protected void beforeAddingChildListControl(IManagedForm managedForm, FormToolkit toolkit, Composite viewerComposite)
  {
    // nothing is added above the table by default
  }

  /**
   * Creates the table of the children, spanning both columns of the parent.
   */
  protected void addChildListControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    Composite viewerComposite = toolkit.createComposite(parent);
    GridLayoutFactory.fillDefaults().numColumns(1).applyTo(viewerComposite);
    // The span of 2 assumes the parent uses a two-column grid, so the table takes the full width.
    DTRTUIUtil.applyGrabAllGridData(viewerComposite).horizontalSpan = 2;
    // Called after the composite has its layout but before the table is created, so whatever the
    // hook adds appears above the table.
    beforeAddingChildListControl(managedForm, toolkit, viewerComposite);

    List<DTRTViewer.IViewerAction> actions = new ArrayList<DTRTViewer.IViewerAction>();
    if (showMoveUpAndDownActions())
    {
      actions.add(MultiValueViewer.ACTION_MOVE_UP);
      actions.add(MultiValueViewer.ACTION_MOVE_DOWN);
      actions.add(DTRTViewer.ACTION_SEPARATOR_HORIZONTAL);
    }
    actions.add(DTRTViewer.ACTION_GOTO_DECLARATION);
    actions.add(MultiValueViewer.ACTION_SELECTION);
    actions.add(MultiValueViewer.ACTION_DOUBLE_CLICK);
    MultiValueViewer.MultiValueViewerCreationOptions options =
      MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(false);
    options.setActions(actions.toArray(new DTRTViewer.IViewerAction[actions.size()]));
    options.setLabelProvider(new DescribableLabelProvider()
    {
      @Override
      protected IStatus getValidationStatus(Object element)
      {
        IObjectValidationStatusProvider provider = getViewerValidationStatusProvider();
        // A subclass may return no provider; the label provider's own status is used then.
        return (element instanceof IObject && provider != null) ? provider.getValidationStatus((IObject)element)
                                                                : super.getValidationStatus(element);
      }
    });
    viewer = new MultiValueViewer();
    Control control = viewer.createControl(toolkit, viewerComposite, options);
    DTRTUIUtil.applyGrabAllGridData(control);
    viewer.setActionEnablementHandler(new DTRTViewer.IViewerActionEnablementHandler()
    {
      public void handleActionEnablement(DTRTViewer enablementViewer)
      {
        IObject selected = getSelectedChild();
        // Copied into a list because getChildren may return any collection, and indexOf needs a
        // list.
        List<? extends IObject> children = new ArrayList<IObject>(getChildren());
        // -1 when nothing is selected or the selection is not a child; that disables both move
        // actions.
        int index = (selected != null) ? children.indexOf(selected) : -1;
        // Evaluated on every enablement pass, so a subclass whose answer changes after the table
        // is built disables the move actions here even though they were already added.
        boolean readOnly = !showMoveUpAndDownActions();
        enablementViewer.setActionEnabled(MultiValueViewer.ACTION_MOVE_UP, !readOnly && index > 0);
        // With 3 children, index 2 disables move down and index 0 disables move up.
        enablementViewer.setActionEnabled(MultiValueViewer.ACTION_MOVE_DOWN, !readOnly && index >= 0 && index < children.size() - 1);
        enablementViewer.setActionEnabled(DTRTViewer.ACTION_GOTO_DECLARATION, selected != null);
      }
    });
    viewer.addListener(new DTRTViewer.ViewerAdapter()
    {
      @Override
      public void handleAction(DTRTViewer actionViewer, DTRTViewer.IViewerAction action)
      {
        IObject selected = getSelectedChild();
        if (action == MultiValueViewer.ACTION_SELECTION)
        {
          handleSelectionChanged(selected);
        }
        else if ((action == DTRTViewer.ACTION_GOTO_DECLARATION || action == MultiValueViewer.ACTION_DOUBLE_CLICK) && selected != null)
        {
          handleGotoDeclaration(selected);
        }
        else if (action == MultiValueViewer.ACTION_MOVE_UP && selected != null)
        {
          moveChild(selected, -1);
        }
        else if (action == MultiValueViewer.ACTION_MOVE_DOWN && selected != null)
        {
          moveChild(selected, 1);
        }
      }
    });
    viewer.setInput(getChildren());
  }

  private IObject getSelectedChild()
  {
    // Only the first element of a multiple selection is used.
    if (viewer != null && viewer.getSelection() instanceof IStructuredSelection)
    {
      Object element = ((IStructuredSelection)viewer.getSelection()).getFirstElement();
      return (element instanceof IObject) ? (IObject)element : null;
    }
    return null;
  }

  private void moveChild(IObject child, int offset)
  {
    List<? extends IObject> children = new ArrayList<IObject>(getChildren());
    int position = children.indexOf(child);
    int newPosition = position + offset;
    // For example, the first child with offset -1 gives -1, and the last of 3 children with offset
    // 1 gives 3; both are ignored, as is a child that is no longer listed.
    if (position < 0 || newPosition < 0 || newPosition >= children.size())
    {
      return;
    }
    IReorderCommand command = getContext().createCommand(IReorderCommand.class);
    // Without a reorder command from the context, the move does nothing.
    if (command == null)
    {
      return;
    }
    command.setObject(getObject()).setElement(child).setPosition(position).setNewPosition(newPosition);
    // The list is refreshed only when the command succeeded.
    if (DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), getContext().setExecuteCommand(command)))
    {
      refreshChildList();
      // The moved child is selected again so the user can keep moving the same row.
      viewer.setSelection(new StructuredSelection(child));
    }
  }

  /**
   * Called when the selection of the table changed, with the selected child or null.
   */
  protected void handleSelectionChanged(IObject object)
  {
    // the selection of the table has no effect on the other rows by default
  }

  /**
   * Asks the host to select the child.
   */
  protected void handleGotoDeclaration(IObject object)
  {
    notifyObjectSelectionListeners(new StructuredSelection(object));
  }

  /**
   * Creates a row showing the label and the image of an object, whose id is its tool tip.
   */
  protected DTRTViewer createObjectIdViewer(FormToolkit toolkit, Composite parent, IObject object)
  {
    DTRTUIUtil.createSectionLabel(toolkit, parent, Messages.idLabel);
    DescribableViewer2 idViewer = new DescribableViewer2();
    DTRTUIUtil.applyGrabHorizontallyGridData(idViewer.createControl(toolkit, parent, null));
    // The tool tip shows the id instead of the describable's own tool tip; a null object gives no
    // tool tip.
    idViewer.setUseDescribableToolTipText(false);
    idViewer.setHyperlinkToolTipText((object != null) ? object.getId() : null);
    return idViewer;
  }

  private void refreshChildList()
  {
    // The viewer is null before the table is created and after dispose.
    if (viewer != null && !viewer.isDisposed())
    {
      viewer.setInput(getChildren());
      viewer.refresh();
    }
  }

  @Override
  public void refresh()
  {
    // A refresh after dispose is ignored so that disposed widgets are never touched.
    if (isDisposed())
    {
      return;
    }
    super.refresh();
    refreshChildList();
  }

  @Override
  public void dispose()
  {
    if (viewer != null)
    {
      viewer.dispose();
      // Cleared so that the selection and refresh code skip the viewer after disposal.
      viewer = null;
    }
    super.dispose();
  }
}
