/*
 * A property editor that shows one table in a one-column grid composite, with an optional action
 * tool bar above it created by the given editor factory for the table viewer. doCreateControl must
 * run before the provider and input setters and before getEnablementObservable, because these
 * dereference the viewer it creates. The bound value is the viewer's input, observed through JFace
 * databinding. Enablement is set directly through setEnabled, or through a lazily created Boolean
 * observable whose changes call setEnabled. dispose releases the observable and the actions before
 * calling the superclass.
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
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A table with a tool bar of add and remove actions above it. The value is the table input.
 */
public class TablePropertyEditor extends PropertyEditor
{
  private final SelectionBasedEditorFactory editorFactory;
  private final TableFactory tableFactory;
  private TableViewer viewer;
  private SelectionBasedEditorFactory.Actions actions;
  private WritableValue enablement;

  public TablePropertyEditor(int style, SelectionBasedEditorFactory editorFactory, TableFactory tableFactory)
  {
    super(style);
    this.editorFactory = editorFactory;
    // With no factory given, the table has single full-row selection, scroll bars, a visible
    // header and lines, and no columns.
    this.tableFactory = tableFactory != null ? tableFactory : TableFactory.create().defaults();
  }

  @Override
  protected Control doCreateControl(FormToolkit toolkit, Composite parent, int style)
  {
    Composite composite = toolkit.createComposite(parent);
    GridLayout layout = new GridLayout(1, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.verticalSpacing = 2;
    composite.setLayout(layout);
    // The table is built first, so the tool bar, created later in the same composite, must be
    // moved above it in the grid's child order.
    Table table = tableFactory.build(toolkit, composite);
    viewer = new TableViewer(table);
    if (editorFactory != null)
    {
      actions = editorFactory.createActions(composite, viewer);
      actions.getToolBar().moveAbove(table);
      toolkit.adapt(actions.getToolBar(), false, false);
      // END alignment with horizontal grab puts the tool bar at the right edge above the table.
      actions.getToolBar().setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
    }
    GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
    // The preferred height is 120; the table still grows with the composite through FILL and grab.
    data.heightHint = 120;
    table.setLayoutData(data);
    toolkit.paintBordersFor(composite);
    return composite;
  }

  public TableViewer getViewer()
  {
    return viewer;
  }

  @Override
  public Control getBindingControl()
  {
    return viewer != null ? viewer.getControl() : null;
  }

  public void setContentProvider(IContentProvider provider)
  {
    viewer.setContentProvider(provider);
  }

  public void setLabelProvider(IBaseLabelProvider provider)
  {
    viewer.setLabelProvider(provider);
  }

  public void setInput(Object input)
  {
    viewer.setInput(input);
  }

  @Override
  public IObservableValue getObservableValue(int event)
  {
    return ViewersObservables.observeInput(viewer);
  }

  /**
   * @return a Boolean value that enables or disables the table and its actions
   */
  public IObservableValue getEnablementObservable()
  {
    if (enablement == null)
    {
      // The value starts as TRUE in the realm of the table's display. The listener treats any
      // value other than FALSE, null included, as enabled.
      enablement = new WritableValue(SWTObservables.getRealm(viewer.getControl().getDisplay()), Boolean.TRUE, Boolean.class);
      enablement.addValueChangeListener(new IValueChangeListener()
      {
        public void handleValueChange(ValueChangeEvent event)
        {
          setEnabled(!Boolean.FALSE.equals(event.diff.getNewValue()));
        }
      });
    }
    return enablement;
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    // Before the control exists or after it is disposed, only the actions are updated.
    if (viewer != null && !viewer.getControl().isDisposed())
    {
      viewer.getControl().setEnabled(enabled);
    }
    if (actions != null)
    {
      actions.setEnabled(enabled);
    }
  }

  public void refresh()
  {
    if (viewer != null && !viewer.getControl().isDisposed())
    {
      viewer.refresh();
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
    if (actions != null)
    {
      actions.dispose();
      actions = null;
    }
    super.dispose();
  }
}
