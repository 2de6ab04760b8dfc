/*
 * A property editor that lays out a tree and a table side by side in two equal-width columns. Each
 * column is a grid composite with an optional action tool bar above its control. The bound value
 * is the tree viewer's input; the table's input is set on its own through setTableInput, and a
 * caller can drive it from the tree with addTreeSelectionListener. doCreateControl must run before
 * any setter, listener registration or getEnablementObservable, because these use the viewers it
 * creates. Enablement works at two levels: setEnabled changes only the table's actions, while the
 * lazily created Boolean observable also switches both controls and the tree actions.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A tree on the left and a table on the right, each with its own add and remove actions; the
 * table usually shows the details of the element selected in the tree.
 */
public class TreeDrivenTablePropertyEditor extends PropertyEditor
{
  private final SelectionBasedEditorFactory treeEditorFactory;
  private final SelectionBasedEditorFactory tableEditorFactory;
  private final TableFactory tableFactory;
  private final TreeTableFactory treeTableFactory;
  private TreeViewer treeViewer;
  private TableViewer tableViewer;
  private SelectionBasedEditorFactory.Actions treeActions;
  private SelectionBasedEditorFactory.Actions tableActions;
  private WritableValue enablement;

  public TreeDrivenTablePropertyEditor(int style, SelectionBasedEditorFactory treeEditorFactory, SelectionBasedEditorFactory tableEditorFactory,
                                       TableFactory tableFactory, TreeTableFactory treeTableFactory)
  {
    super(style);
    this.treeEditorFactory = treeEditorFactory;
    this.tableEditorFactory = tableEditorFactory;
    // Missing factories fall back to defaults: the table with a visible header and lines, the tree
    // with a header but no lines, and neither with columns.
    this.tableFactory = tableFactory != null ? tableFactory : TableFactory.create().defaults();
    this.treeTableFactory = treeTableFactory != null ? treeTableFactory : TreeTableFactory.create().defaults();
  }

  @Override
  protected Control doCreateControl(FormToolkit toolkit, Composite parent, int style)
  {
    Composite composite = toolkit.createComposite(parent);
    // Equal-width columns give the tree and the table half of the width each.
    composite.setLayout(new GridLayout(2, true));

    Composite treeComposite = createColumn(toolkit, composite);
    Tree tree = treeTableFactory.build(toolkit, treeComposite);
    treeViewer = new TreeViewer(tree);
    // The tree column is created first, so it takes the left cell of the two-column grid.
    treeActions = addActions(toolkit, treeComposite, treeEditorFactory, treeViewer, tree);

    Composite tableComposite = createColumn(toolkit, composite);
    Table table = tableFactory.build(toolkit, tableComposite);
    tableViewer = new TableViewer(table);
    tableActions = addActions(toolkit, tableComposite, tableEditorFactory, tableViewer, table);
    // Borders are painted for each column composite, since the tree and the table are children of
    // those composites, not of the outer one.
    toolkit.paintBordersFor(treeComposite);
    toolkit.paintBordersFor(tableComposite);
    return composite;
  }

  private static Composite createColumn(FormToolkit toolkit, Composite parent)
  {
    Composite column = toolkit.createComposite(parent);
    GridLayout layout = new GridLayout(1, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.verticalSpacing = 2;
    column.setLayout(layout);
    column.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    return column;
  }

  /**
   * Creates the factory's tool bar in parent, moves it above the control in child order and aligns
   * it right. The control gets a fill layout with a height hint of 150 whether or not a factory is
   * given. With a null factory the result is null, and each caller's later uses check for that.
   */
  private static SelectionBasedEditorFactory.Actions addActions(FormToolkit toolkit, Composite parent, SelectionBasedEditorFactory factory,
                                                                org.eclipse.jface.viewers.StructuredViewer viewer, Control control)
  {
    SelectionBasedEditorFactory.Actions actions = null;
    if (factory != null)
    {
      actions = factory.createActions(parent, viewer);
      actions.getToolBar().moveAbove(control);
      toolkit.adapt(actions.getToolBar(), false, false);
      actions.getToolBar().setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
    }
    GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
    data.heightHint = 150;
    control.setLayoutData(data);
    return actions;
  }

  public TreeViewer getTreeViewer()
  {
    return treeViewer;
  }

  public TableViewer getTableViewer()
  {
    return tableViewer;
  }

  @Override
  public Control getBindingControl()
  {
    // The binding control is the tree, matching getObservableValue, which observes the tree's
    // input.
    return treeViewer != null ? treeViewer.getControl() : null;
  }

  public void setTreeContentProvider(IContentProvider provider)
  {
    treeViewer.setContentProvider(provider);
  }

  public void setTreeLabelProvider(IBaseLabelProvider provider)
  {
    treeViewer.setLabelProvider(provider);
  }

  public void setTreeInput(Object input)
  {
    treeViewer.setInput(input);
  }

  public void setTableContentProvider(IContentProvider provider)
  {
    tableViewer.setContentProvider(provider);
  }

  public void setTableLabelProvider(IBaseLabelProvider provider)
  {
    tableViewer.setLabelProvider(provider);
  }

  public void setTableInput(Object input)
  {
    tableViewer.setInput(input);
  }

  public void addTreeSelectionListener(ISelectionChangedListener listener)
  {
    treeViewer.addSelectionChangedListener(listener);
  }

  @Override
  public IObservableValue getObservableValue(int event)
  {
    return ViewersObservables.observeInput(treeViewer);
  }

  /**
   * Enables or disables the editing of the table (its actions); the tree stays usable so another
   * element can be selected.
   */
  @Override
  public void setEnabled(boolean enabled)
  {
    if (tableActions != null)
    {
      tableActions.setEnabled(enabled);
    }
  }

  /**
   * @return a Boolean value that enables or disables the tree and the table with their actions
   */
  public IObservableValue getEnablementObservable()
  {
    if (enablement == null)
    {
      // The value starts as TRUE in the realm of the tree's display; any value other than FALSE,
      // null included, means enabled.
      enablement = new WritableValue(SWTObservables.getRealm(treeViewer.getControl().getDisplay()), Boolean.TRUE, Boolean.class);
      enablement.addValueChangeListener(new IValueChangeListener()
      {
        public void handleValueChange(ValueChangeEvent event)
        {
          boolean enabled = !Boolean.FALSE.equals(event.diff.getNewValue());
          if (!treeViewer.getControl().isDisposed())
          {
            treeViewer.getControl().setEnabled(enabled);
            tableViewer.getControl().setEnabled(enabled);
          }
          if (treeActions != null)
          {
            treeActions.setEnabled(enabled);
          }
          // Called last so the table actions take the same value; setEnabled on its own leaves
          // both controls and the tree actions as they are.
          setEnabled(enabled);
        }
      });
    }
    return enablement;
  }

  public void refresh()
  {
    // The check on treeViewer also covers tableViewer, since doCreateControl assigns both in the
    // same call.
    if (treeViewer != null && !treeViewer.getControl().isDisposed())
    {
      treeViewer.refresh();
      tableViewer.refresh();
    }
  }

  @Override
  public void dispose()
  {
    if (enablement != null)
    {
      enablement.dispose();
      enablement = null;
    }
    if (treeActions != null)
    {
      treeActions.dispose();
      treeActions = null;
    }
    if (tableActions != null)
    {
      tableActions.dispose();
      tableActions = null;
    }
    super.dispose();
  }
}
