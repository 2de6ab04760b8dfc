package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * A combo whose entries change while it is shown: callers bind another list to
 * {@link #getListItems()} and the combo follows it.
 */
public class DynamicListBoundComboPropertyEditor extends ListBoundComboPropertyEditor
{
  /**
   * The list given here goes to the superclass. getListItems() hands back the superclass's items
   * for binding.
   */
  public DynamicListBoundComboPropertyEditor(WidgetAdapter widgetAdapter, int style, IObservableList items, ILabelProvider labelProvider)
  {
    super(widgetAdapter, style, items, labelProvider);
  }

  /**
   * @return the list the combo shows, to be bound as the target of a list binding
   */
  public IObservableList getListItems()
  {
    return getItems();
  }
}
