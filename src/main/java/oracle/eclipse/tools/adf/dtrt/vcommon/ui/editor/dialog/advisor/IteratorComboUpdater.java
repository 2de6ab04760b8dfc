package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A combo of the iterators of a page definition that can serve the value selected in a dialog:
 * each time the triggering value changes the combo is filled again and its first iterator is
 * chosen. The chosen iterator is held by {@link #getSelectedIterator()}.
 */
public abstract class IteratorComboUpdater
{
  /**
   * Creates the updater of a dialog.
   */
  public interface IteratorComboUpdateFactory
  {
    IteratorComboUpdater create(IObservableValue triggeringModel, IPageDefinition pageDef);
  }

  private final IObservableValue triggeringModel;
  private final IPageDefinition pageDefinition;
  /**
   * The chosen iterator, or null when none can serve the triggering value.
   */
  private final WritableValue selectedIterator = new WritableValue(null, IPageDefinitionChild.class);
  /**
   * Mirrors the combo entries in the same order, so a combo selection index is also an index into
   * this list.
   */
  private final List<IPageDefinitionChild> iterators = new ArrayList<IPageDefinitionChild>();
  private Combo combo;
  /**
   * Refills the combo each time the triggering value changes.
   */
  private final IValueChangeListener listener = new IValueChangeListener()
  {
    public void handleValueChange(ValueChangeEvent event)
    {
      update(event.diff.getNewValue());
    }
  };

  protected IteratorComboUpdater(IObservableValue triggeringModel, IPageDefinition pageDefinition)
  {
    this.triggeringModel = triggeringModel;
    this.pageDefinition = pageDefinition;
  }

  public IPageDefinition getPageDefinition()
  {
    return pageDefinition;
  }

  /**
   * @return the iterators of the page definition that can serve the value, best first
   */
  protected abstract List<? extends IPageDefinitionChild> computeIterators(Object triggeringValue);

  /**
   * @param label the label shown before the combo
   */
  public Combo createControl(Composite parent, String label)
  {
    if (label != null)
    {
      new Label(parent, SWT.NONE).setText(label);
    }
    // Read-only, so the user can pick only a listed iterator.
    combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
    combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    combo.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // The index is -1 when nothing is selected, which gives null.
        int index = combo.getSelectionIndex();
        selectedIterator.setValue(index >= 0 && index < iterators.size() ? iterators.get(index) : null);
      }
    });
    // The listener is added only here and removed in dispose(). The first update fills the combo
    // for the current value.
    triggeringModel.addValueChangeListener(listener);
    update(triggeringModel.getValue());
    return combo;
  }

  /**
   * The list is recomputed even when there is no combo or it is disposed, so getSelectedIterator()
   * stays current. Any earlier pick in the combo is dropped and the first iterator is chosen
   * again.
   */
  protected void update(Object triggeringValue)
  {
    iterators.clear();
    // computeIterators must not return null, because addAll would throw.
    iterators.addAll(computeIterators(triggeringValue));
    if (combo != null && !combo.isDisposed())
    {
      combo.removeAll();
      for (IPageDefinitionChild iterator : iterators)
      {
        // An iterator with a null id still gets an empty entry, which keeps the combo indexes
        // aligned with the list.
        combo.add(iterator.getId() != null ? iterator.getId() : ""); //$NON-NLS-1$
      }
      // With no iterators the combo is empty and disabled.
      combo.setEnabled(!iterators.isEmpty());
      if (!iterators.isEmpty())
      {
        combo.select(0);
      }
    }
    // Set after the combo is filled, so listeners see the first iterator, or null when the list is
    // empty.
    selectedIterator.setValue(iterators.isEmpty() ? null : iterators.get(0));
  }

  /**
   * @return the iterator chosen in the combo (null when none can serve the value)
   */
  public IObservableValue getSelectedIterator()
  {
    return selectedIterator;
  }

  public void dispose()
  {
    // The combo is left to its parent. The selected value is disposed and must not be used
    // afterwards.
    triggeringModel.removeValueChangeListener(listener);
    selectedIterator.dispose();
  }
}
