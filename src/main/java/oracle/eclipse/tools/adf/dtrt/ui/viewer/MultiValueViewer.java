/*
 * Builds a table or tree viewer from a MultiValueViewerCreationOptions object, places a column of
 * action hyperlinks beside it, and wires the JFace viewer into the DTRTViewer action handling. The
 * input is handed to the JFace viewer at creation and on each later input change while the
 * composite is alive. Every selection change recomputes which actions are enabled before the
 * selection action fires. The move, remove and delete actions are enabled by comparing the
 * selection with the content provider's element order, and only for tables.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Shows a list (table) or a hierarchy (tree) of values with its actions in a column at the right.
 * Selection changes are reported as {@link #ACTION_SELECTION} and double clicks as
 * {@link #ACTION_DOUBLE_CLICK}; the move actions move the selection through the listeners.
 */
public class MultiValueViewer extends DTRTViewer
{
  public static final IViewerAction ACTION_MOVE_UP = new ViewerAction("MultiValueViewer::MoveUp", Messages.moveUp, null); //$NON-NLS-1$
  public static final IViewerAction ACTION_MOVE_DOWN = new ViewerAction("MultiValueViewer::MoveDown", Messages.moveDown, null); //$NON-NLS-1$
  /** Not rendered; reported when the selection changes. */
  public static final IViewerAction ACTION_SELECTION = new ViewerAction("MultiValueViewer::Selection", null, null); //$NON-NLS-1$
  /** Not rendered; reported on a double click. */
  public static final IViewerAction ACTION_DOUBLE_CLICK = new ViewerAction("MultiValueViewer::DoubleClick", null, null); //$NON-NLS-1$

  /**
   * What the viewer shows and how: providers, comparator, selection mode, tree or table, actions.
   */
  public static class MultiValueViewerCreationOptions
  {
    private IBaseLabelProvider labelProvider;
    private IContentProvider contentProvider;
    private ViewerComparator viewerComparator;
    private boolean multiSelection;
    private boolean renderAsTreeViewer;
    private int autoExpansionLevel;
    /**
     * The array starts empty and setActions maps null back to it, so getActions never returns
     * null.
     */
    private IViewerAction[] actions = EMPTY_VIEWER_ACTION_ARRAY;

    /**
     * A table of the elements of an array or collection input, labelled by their descriptors.
     */
    public static MultiValueViewerCreationOptions createDefaultTableViewerCreationOptions(boolean multiSelection)
    {
      MultiValueViewerCreationOptions options = new MultiValueViewerCreationOptions();
      options.setLabelProvider(new DescribableLabelProvider());
      // An array or collection input is treated as the flat list of rows.
      options.setContentProvider(new ArrayContentProvider());
      options.setMultiSelection(multiSelection);
      return options;
    }

    /**
     * A tree labelled by the descriptors of its elements; the content provider is set by the caller.
     */
    public static MultiValueViewerCreationOptions createDefaultTreeViewerCreationOptions(boolean multiSelection)
    {
      MultiValueViewerCreationOptions options = new MultiValueViewerCreationOptions();
      options.setLabelProvider(new DescribableLabelProvider());
      options.setMultiSelection(multiSelection);
      options.setRenderAsTreeViewer(true);
      return options;
    }

    public IBaseLabelProvider getLabelProvider()
    {
      return labelProvider;
    }

    public void setLabelProvider(IBaseLabelProvider labelProvider)
    {
      this.labelProvider = labelProvider;
    }

    public IContentProvider getContentProvider()
    {
      return contentProvider;
    }

    public void setContentProvider(IContentProvider contentProvider)
    {
      this.contentProvider = contentProvider;
    }

    public ViewerComparator getViewerComparator()
    {
      return viewerComparator;
    }

    public void setViewerComparator(ViewerComparator viewerComparator)
    {
      this.viewerComparator = viewerComparator;
    }

    public boolean isMultiSelection()
    {
      return multiSelection;
    }

    public void setMultiSelection(boolean multiSelection)
    {
      this.multiSelection = multiSelection;
    }

    /**
     * A tree is rendered when asked for or when the content provider is a tree content provider.
     */
    public boolean isRenderAsTreeViewer()
    {
      // For example, with renderAsTreeViewer false but a tree content provider set, this still
      // returns true and a tree is built.
      return renderAsTreeViewer || contentProvider instanceof ITreeContentProvider;
    }

    public void setRenderAsTreeViewer(boolean renderAsTreeViewer)
    {
      this.renderAsTreeViewer = renderAsTreeViewer;
    }

    public int getAutoExpansionLevel()
    {
      return autoExpansionLevel;
    }

    /**
     * Levels of a tree expanded when the input is set; 0 expands nothing,
     * {@link AbstractTreeViewer#ALL_LEVELS} everything.
     */
    public void setAutoExpansionLevel(int autoExpansionLevel)
    {
      this.autoExpansionLevel = autoExpansionLevel;
    }

    public IViewerAction[] getActions()
    {
      return actions;
    }

    public void setActions(IViewerAction[] actions)
    {
      this.actions = actions != null ? actions : EMPTY_VIEWER_ACTION_ARRAY;
    }
  }

  private Composite composite;
  private StructuredViewer viewer;

  public Control createControl(FormToolkit toolkit, Composite parent, MultiValueViewerCreationOptions options)
  {
    setActions(options.getActions());
    composite = toolkit.createComposite(parent);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);

    // Multi selection swaps SWT.MULTI for SWT.SINGLE; the rest of the style is fixed.
    int style = SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | (options.isMultiSelection() ? SWT.MULTI : SWT.SINGLE);
    if (options.isRenderAsTreeViewer())
    {
      TreeViewer treeViewer = new TreeViewer(toolkit.createTree(composite, style));
      // The level is set before the input is given below, so it takes effect on the first input.
      treeViewer.setAutoExpandLevel(options.getAutoExpansionLevel());
      viewer = treeViewer;
    }
    else
    {
      viewer = new TableViewer(toolkit.createTable(composite, style));
    }
    // Missing providers fall back to an ArrayContentProvider and a DescribableLabelProvider, the
    // same pair the default table options use.
    viewer.setContentProvider(options.getContentProvider() != null ? options.getContentProvider() : new ArrayContentProvider());
    viewer.setLabelProvider(options.getLabelProvider() != null ? options.getLabelProvider() : new DescribableLabelProvider());
    if (options.getViewerComparator() != null)
    {
      viewer.setComparator(options.getViewerComparator());
    }
    // The viewer fills the spare space in both directions and asks for about 100 pixels of height;
    // the action column sits to its right at the top.
    GridDataFactory.fillDefaults().grab(true, true).hint(SWT.DEFAULT, 100).applyTo(viewer.getControl());

    Composite actionComposite = toolkit.createComposite(composite);
    GridLayoutFactory.fillDefaults().applyTo(actionComposite);
    GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.TOP).applyTo(actionComposite);
    createActionHyperlinks(toolkit, actionComposite, options.getActions());

    // Enablement is recomputed on every selection change, and the selection action fires only when
    // the caller listed it among the actions.
    viewer.addSelectionChangedListener(event -> {
      updateActionEnablementState();
      if (hasAction(ACTION_SELECTION)) fireAction(ACTION_SELECTION);
    });
    viewer.addDoubleClickListener(event -> {
      if (hasAction(ACTION_DOUBLE_CLICK)) fireAction(ACTION_DOUBLE_CLICK);
    });
    // An input set before createControl reaches the JFace viewer here.
    if (getInput() != null)
    {
      viewer.setInput(getInput());
    }
    // This computes the initial enablement, so for example the move actions start off while
    // nothing is selected.
    updateActionEnablementState();
    return composite;
  }

  @Override
  public Control getControl()
  {
    return composite;
  }

  /**
   * The table or tree viewer showing the values.
   */
  public StructuredViewer getViewer()
  {
    return viewer;
  }

  /**
   * True when the control is the table or tree of this viewer.
   */
  public boolean isMainControl(Control control)
  {
    // The widgets are compared by identity, so only the exact table or tree widget matches.
    return viewer != null && control != null && viewer.getControl() == control;
  }

  public ISelection getSelection()
  {
    return viewer != null ? viewer.getSelection() : StructuredSelection.EMPTY;
  }

  public void setSelection(ISelection selection)
  {
    if (viewer != null)
    {
      // Passing true reveals the selected element by scrolling it into view.
      viewer.setSelection(selection, true);
    }
  }

  public void selectFirstElement()
  {
    // Only structured content providers can list their elements; in a tree this picks a top-level
    // element.
    if (viewer != null && viewer.getContentProvider() instanceof IStructuredContentProvider)
    {
      Object[] elements = ((IStructuredContentProvider)viewer.getContentProvider()).getElements(viewer.getInput());
      if (elements != null && elements.length > 0)
      {
        // The provider's order is not the shown order when a comparator is set, so the elements
        // are sorted first. For example, elements [b, a, c] sorted by label select a.
        setSelection(new StructuredSelection(viewer.getComparator() != null ? sorted(elements)[0] : elements[0]));
      }
    }
  }

  private Object[] sorted(Object[] elements)
  {
    // A copy is sorted because ArrayContentProvider returns an array input itself, and sorting in
    // place would reorder the caller's array.
    Object[] copy = elements.clone();
    viewer.getComparator().sort(viewer, copy);
    return copy;
  }

  @Override
  protected void inputChanged(Object oldInput, Object newInput)
  {
    // The input is pushed to the JFace viewer only while the composite is alive.
    if (DTRTUIUtil.isNotDisposed(composite))
    {
      viewer.setInput(newInput);
    }
  }

  @Override
  protected void doRefresh()
  {
    // The refresh also updates the labels of existing elements, not just the structure.
    refresh(true);
  }

  public void refresh(boolean updateLabels)
  {
    if (viewer != null && DTRTUIUtil.isNotDisposed(viewer.getControl()))
    {
      viewer.refresh(updateLabels);
    }
  }

  /**
   * Move up is enabled when the first selected element is not the first one, move down when the
   * last selected element is not the last one.
   */
  @Override
  protected void doUpdateActionEnablementState()
  {
    // Trees skip this computation, so their move, remove and delete enablement is left as it was;
    // the superclass update runs for both kinds.
    if (viewer != null && viewer.getContentProvider() instanceof IStructuredContentProvider && !(viewer instanceof TreeViewer))
    {
      Object[] elements = ((IStructuredContentProvider)viewer.getContentProvider()).getElements(viewer.getInput());
      IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
      boolean hasSelection = !selection.isEmpty() && elements != null && elements.length > 0;
      // Elements are compared by identity. For elements [a, b, c], a selection of [a, c] disables
      // both moves, while [b] enables both.
      setActionEnabled(ACTION_MOVE_UP, hasSelection && elements[0] != selection.getFirstElement());
      setActionEnabled(ACTION_MOVE_DOWN, hasSelection && elements[elements.length - 1] != selection.toList().get(selection.size() - 1));
      // Remove and delete need a non-empty selection in a non-empty list.
      setActionEnabled(ACTION_REMOVE, hasSelection);
      setActionEnabled(ACTION_DELETE, hasSelection);
    }
    super.doUpdateActionEnablementState();
  }

  @Override
  public void dispose()
  {
    // After this, getSelection returns the empty selection, and setSelection, refresh and
    // selectFirstElement do nothing.
    viewer = null;
    composite = null;
    super.dispose();
  }
}
