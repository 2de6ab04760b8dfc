/*
 * Shows the elements of an observable list as combo entries through a combo viewer, and exposes
 * the viewer's single selection as the edited value. The viewer exists only after doCreateControl,
 * so getObservableValue and refresh depend on that call having run.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A read-only combo whose entries are the elements of an observable list; the edited value is the
 * selected element.
 */
public class ListBoundComboPropertyEditor extends PropertyEditor
{
  protected final WidgetAdapter widgetAdapter;
  private final IObservableList items;
  private final ILabelProvider labelProvider;
  private ComboViewer viewer;
  private IObservableValue selection;

  public ListBoundComboPropertyEditor(WidgetAdapter widgetAdapter, int style, IObservableList items, ILabelProvider labelProvider)
  {
    super(style);
    // Null arguments are replaced by the form adapter, an empty writable list and a plain label
    // provider that shows each element's text.
    this.widgetAdapter = widgetAdapter != null ? widgetAdapter : EnhancedFormWidgetAdapter.INSTANCE;
    this.items = items != null ? items : new WritableList();
    this.labelProvider = labelProvider != null ? labelProvider : new LabelProvider();
  }

  @Override
  protected Control doCreateControl(FormToolkit toolkit, Composite parent, int style)
  {
    // SWT.NONE, the builder's style when defaults() is skipped, becomes a read-only drop down; any
    // other style is used as given.
    Combo combo = widgetAdapter.createCombo(parent, style == SWT.NONE ? SWT.READ_ONLY | SWT.DROP_DOWN : style);
    viewer = new ComboViewer(combo);
    // The list content provider keeps the combo entries in step with additions to and removals
    // from items.
    viewer.setContentProvider(new ObservableListContentProvider());
    viewer.setLabelProvider(labelProvider);
    viewer.setInput(items);
    return combo;
  }

  public ComboViewer getViewer()
  {
    return viewer;
  }

  /**
   * @return the entries of the combo
   */
  public IObservableList getItems()
  {
    return items;
  }

  @Override
  public IObservableValue getObservableValue(int event)
  {
    // Built on the first call from the viewer, which is null until the control is created; later
    // calls return the same observable.
    if (selection == null)
    {
      selection = ViewersObservables.observeSingleSelection(viewer);
    }
    return selection;
  }

  public void refresh()
  {
    if (viewer != null && !viewer.getControl().isDisposed())
    {
      viewer.refresh();
    }
  }
}
