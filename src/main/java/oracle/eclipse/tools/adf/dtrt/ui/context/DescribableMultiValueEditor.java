package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor made of a multi-value viewer listing describables and, below it, a section with the
 * details of the describable the user selected. Subclasses give the viewer input and options,
 * react to the viewer actions and fill the detail section.
 */
public abstract class DescribableMultiValueEditor extends BasicObjectEditor
{
  /**
   * May be null; then go to declaration and double click open nothing.
   */
  private final IOEPEExecutableContext context;
  private MultiValueViewer viewer;
  /**
   * Kept from addControls so a detail section can be built later, on selection. Cleared on
   * dispose.
   */
  private IManagedForm managedForm;
  private FormToolkit toolkit;
  private Composite detailParent;
  private Composite detailComposite;

  /**
   * @param refreshOnCreate see {@link BasicObjectEditor#BasicObjectEditor(IObject, boolean)}
   */
  protected DescribableMultiValueEditor(IOEPEExecutableContext context, IObject object, boolean refreshOnCreate)
  {
    super(object, refreshOnCreate);
    this.context = context;
  }

  public IOEPEExecutableContext getContext()
  {
    return context;
  }

  /**
   * @return the viewer, or null before the controls are created
   */
  protected MultiValueViewer getViewer()
  {
    return viewer;
  }

  @Override
  protected Composite doCreateControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    Composite composite = toolkit.createComposite(parent);
    // Two columns with a 10 pixel gap. The viewer and the detail parent each span both columns.
    GridLayout gridLayout = new GridLayout(2, false);
    gridLayout.horizontalSpacing = 10;
    composite.setLayout(gridLayout);
    addControls(managedForm, toolkit, composite);
    return composite;
  }

  @Override
  protected final void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    this.managedForm = managedForm;
    this.toolkit = toolkit;
    doAddControls(managedForm, toolkit, parent);
  }

  /**
   * Creates the viewer, spanning both columns, and the place of the detail section below it.
   */
  protected void doAddControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    viewer = new MultiValueViewer();
    Control control = viewer.createControl(toolkit, parent, createMultiValueViewerCreationOptions());
    // Span 2 puts the viewer across both columns of the editor composite.
    DTRTUIUtil.applyGrabAllGridData(control).horizontalSpan = 2;
    viewer.addListener(new DTRTViewer.ViewerAdapter()
    {
      @Override
      public void handleAction(DTRTViewer actionViewer, DTRTViewer.IViewerAction action)
      {
        handleViewerAction(action);
      }
    });
    viewer.setActionEnablementHandler(new DTRTViewer.IViewerActionEnablementHandler()
    {
      public void handleActionEnablement(DTRTViewer enablementViewer)
      {
        DescribableMultiValueEditor.this.handleActionEnablement();
      }
    });
    // The detail parent lives as long as the editor. Only its single child is replaced.
    detailParent = toolkit.createComposite(parent);
    GridLayoutFactory.fillDefaults().applyTo(detailParent);
    DTRTUIUtil.applyGrabHorizontallyGridData(detailParent).horizontalSpan = 2;
  }

  /**
   * A tree of describables with multiple selection, go to declaration, selection and double click.
   */
  protected MultiValueViewer.MultiValueViewerCreationOptions createMultiValueViewerCreationOptions()
  {
    MultiValueViewer.MultiValueViewerCreationOptions options =
      MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(true);
    options.setActions(new DTRTViewer.IViewerAction[] { DTRTViewer.ACTION_GOTO_DECLARATION, MultiValueViewer.ACTION_SELECTION,
                                                        MultiValueViewer.ACTION_DOUBLE_CLICK });
    return options;
  }

  /**
   * @return the input of the viewer: the edited object
   */
  protected Object getViewerInput()
  {
    return getObject();
  }

  /**
   * Go to declaration and double click open the file of the selected object; the selection shows
   * the details of the selected describable.
   */
  protected void handleViewerAction(DTRTViewer.IViewerAction action)
  {
    // An empty or multiple selection gives null. Go to declaration then does nothing, and
    // selection removes the detail section.
    Object selected = getSingleSelection();
    if (action == DTRTViewer.ACTION_GOTO_DECLARATION || action == MultiValueViewer.ACTION_DOUBLE_CLICK)
    {
      if (selected instanceof IObject && context != null)
      {
        IFile file = context.getAccessibleFile((IObject)selected);
        if (file != null)
        {
          try
          {
            // Any failure while opening is reported to the user instead of escaping into the
            // viewer's listener.
            DTRTUIUtil.openEditor(file, null, new StructuredSelection(selected));
          }
          catch (Exception e)
          {
            UIExceptionHandler.DEFAULT.handleException(e);
          }
        }
      }
    }
    else if (action == MultiValueViewer.ACTION_SELECTION)
    {
      // A selected element that is not a describable removes the detail section.
      handleDetailComposite((selected instanceof IDescribable) ? (IDescribable)selected : null, null);
    }
  }

  private Object getSingleSelection()
  {
    if (viewer != null && viewer.getSelection() instanceof IStructuredSelection)
    {
      IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
      return (selection.size() == 1) ? selection.getFirstElement() : null;
    }
    return null;
  }

  /**
   * Go to declaration is enabled for a single selected object.
   */
  protected void handleActionEnablement()
  {
    if (viewer != null)
    {
      // Enabled only for exactly one selected IObject, whether or not a context exists.
      viewer.setActionEnabled(DTRTViewer.ACTION_GOTO_DECLARATION, getSingleSelection() instanceof IObject);
    }
  }

  /**
   * Replaces the detail section by one showing the describable; null only removes it.
   */
  protected void handleDetailComposite(IDescribable describable, String title)
  {
    // Does nothing before the controls exist or after dispose.
    if (detailParent == null || detailParent.isDisposed())
    {
      return;
    }
    boolean changed = false;
    if (detailComposite != null)
    {
      // The old section is disposed first, so detailParent holds at most one section.
      detailComposite.dispose();
      detailComposite = null;
      changed = true;
    }
    if (describable != null)
    {
      detailComposite = toolkit.createComposite(detailParent);
      GridLayoutFactory.fillDefaults().applyTo(detailComposite);
      DTRTUIUtil.applyGrabHorizontallyGridData(detailComposite);
      ExpandableComposite expandableComposite =
        DTRTUIUtil.createSectionExpandableComposite(toolkit, detailComposite, (title != null) ? title : "", //$NON-NLS-1$
                                                    DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
      DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
      Composite client = (Composite)expandableComposite.getClient();
      createDetailControl(managedForm, toolkit, client, describable);
      changed = true;
    }
    // The layout is refreshed only if a section was removed or added. Passing null with no section
    // shown does nothing.
    if (changed)
    {
      DTRTUIUtil.controlChanged(detailParent.getParent());
    }
  }

  /**
   * Fills the detail section; by default a viewer showing the describable.
   */
  protected void createDetailControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent, IDescribable describable)
  {
    DescribableViewer2 describableViewer = new DescribableViewer2();
    DTRTUIUtil.applyGrabHorizontallyGridData(describableViewer.createControl(toolkit, parent, null)).horizontalSpan = 2;
    describableViewer.setInput(describable);
  }

  /**
   * Sets the input again and refreshes the viewer.
   */
  protected void refreshViewer()
  {
    if (viewer != null && !viewer.isDisposed())
    {
      // The input is set again each time, so a subclass whose getViewerInput result changes is
      // followed.
      viewer.setInput(getViewerInput());
      viewer.refresh();
    }
  }

  @Override
  public void refresh()
  {
    // The viewer field is null after dispose; returning here also skips the base redraw.
    if (isDisposed())
    {
      return;
    }
    refreshViewer();
    super.refresh();
  }

  @Override
  public void dispose()
  {
    if (viewer != null)
    {
      viewer.dispose();
      viewer = null;
    }
    // The detail composites are children of the editor control, which the base class disposes, so
    // dropping the references is enough here.
    detailComposite = null;
    detailParent = null;
    managedForm = null;
    toolkit = null;
    super.dispose();
  }
}
