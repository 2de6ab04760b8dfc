/*
 * Bridges one array slot to JFace data binding. Reads go straight to the wrapped observable's
 * array. Writes replace the whole array, and changes to the wrapped array are narrowed down to
 * changes of this one slot. The listener added in the constructor is removed only in dispose, so
 * dispose must be called to detach from the wrapped observable.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding;

import java.lang.reflect.Array;

import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.ValueDiff;

/**
 * Observes one element of an array held by another observable. Setting the element writes a copy
 * of the array with the element replaced; when the array is missing or too short it is created or
 * grown if growing is allowed, else the value is dropped.
 */
public class SingleArrayElementObservableValue<T> extends AbstractObservableValue<T>
{
  /**
   * Zero-based slot; elementOf treats any index at or past the array length as an empty slot.
   */
  private final int index;
  private final Class<T> elementType;
  private final IObservableValue arrayObservable;
  /**
   * When false, a write to a slot past the end of the array, or to a missing array, is dropped
   * instead of growing it.
   */
  private final boolean grow;
  private final IValueChangeListener listener = new IValueChangeListener()
  {
    public void handleValueChange(ValueChangeEvent event)
    {
      // Compares only this slot of the old and new arrays, so changes to other slots raise no
      // event.
      final T oldValue = elementOf(event.diff.getOldValue());
      final T newValue = elementOf(event.diff.getNewValue());
      // Equal or both-null slot values fire nothing; for example, going from [a, b] to [a, c] at
      // index 0 yields a and a and is ignored.
      if (oldValue == newValue || (oldValue != null && oldValue.equals(newValue)))
      {
        return;
      }
      fireValueChange(new ValueDiff<T>()
      {
        @Override
        public T getOldValue()
        {
          return oldValue;
        }

        @Override
        public T getNewValue()
        {
          return newValue;
        }
      });
    }
  };

  public SingleArrayElementObservableValue(int index, Class<T> elementType, IObservableValue arrayObservable, boolean grow)
  {
    // Shares the wrapped observable's realm, so both are read and changed in the same context.
    super(arrayObservable.getRealm());
    this.index = index;
    this.elementType = elementType;
    this.arrayObservable = arrayObservable;
    this.grow = grow;
    arrayObservable.addValueChangeListener(listener);
  }

  private T elementOf(Object array)
  {
    // A null value, a non-array value or a slot past the end all read as null.
    if (array != null && array.getClass().isArray() && index < Array.getLength(array))
    {
      Object element = Array.get(array, index);
      // An element of another type also reads as null rather than failing a cast.
      return elementType.isInstance(element) ? elementType.cast(element) : null;
    }
    return null;
  }

  @Override
  protected T doGetValue()
  {
    return elementOf(arrayObservable.getValue());
  }

  @Override
  protected void doSetValue(T value)
  {
    Object array = arrayObservable.getValue();
    // A missing or non-array value counts as length zero, so with grow set the write starts a
    // fresh array.
    int length = (array != null && array.getClass().isArray()) ? Array.getLength(array) : 0;
    if (index >= length && !grow)
    {
      return;
    }
    // Builds a new array rather than changing the old one; for example, length 2 and index 4 give
    // a length-5 array whose slots 2 and 3 keep the array's default.
    Object newArray = Array.newInstance(elementType, Math.max(length, index + 1));
    if (length > 0)
    {
      // Copies the old elements so every other slot keeps its value.
      System.arraycopy(array, 0, newArray, 0, length);
    }
    Array.set(newArray, index, value);
    // Setting the wrapped value reaches the listener above, which then reports the change of this
    // slot.
    arrayObservable.setValue(newArray);
  }

  /**
   * Reports the element class, not the array class, as the value type.
   */
  public Object getValueType()
  {
    return elementType;
  }

  @Override
  public synchronized void dispose()
  {
    // Detaches from the wrapped observable before the base dispose, so no more events arrive for
    // this slot.
    arrayObservable.removeValueChangeListener(listener);
    super.dispose();
  }
}
