/*
 * Picks one element at a fixed index from an array or list and returns its string form.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import java.util.List;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts an array (or list) of strings to the element at one index; a missing element gives null.
 */
public class StringArrayToStringConverter extends Converter
{
  private final int index;

  public StringArrayToStringConverter(int index)
  {
    super(Object.class, String.class);
    this.index = index;
  }

  public Object convert(Object fromObject)
  {
    if (fromObject instanceof Object[])
    {
      Object[] array = (Object[])fromObject;
      // A negative index, an index past the end or a null element gives null; for index 1 and
      // {"a","b"} the result is "b".
      return (index >= 0 && index < array.length && array[index] != null) ? array[index].toString() : null;
    }
    if (fromObject instanceof List<?>)
    {
      List<?> list = (List<?>)fromObject;
      return (index >= 0 && index < list.size() && list.get(index) != null) ? list.get(index).toString() : null;
    }
    // A plain String counts as a one-element sequence, so it is returned only for index 0; any
    // other type gives null.
    return fromObject instanceof String && index == 0 ? fromObject : null;
  }
}
