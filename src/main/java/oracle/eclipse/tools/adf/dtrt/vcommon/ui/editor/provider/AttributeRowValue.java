package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import java.util.Collections;
import java.util.List;

/**
 * One row of an attribute table: the values of its columns and its position in the table.
 */
public class AttributeRowValue
{
  private final List<Object> value;
  private final int index;

  @SuppressWarnings("unchecked")
  public AttributeRowValue(List<?> value, int index)
  {
    // A null list becomes an empty immutable list, so getValue() never returns null. A given list
    // is kept as the same reference.
    this.value = value != null ? (List<Object>)value : Collections.emptyList();
    this.index = index;
  }

  /**
   * @return the column values, first column first
   */
  public List<Object> getValue()
  {
    return value;
  }

  /**
   * @return the row position
   */
  public int getIndex()
  {
    return index;
  }

  @Override
  public int hashCode()
  {
    // Uses the same fields as equals(): two rows with the same values at different positions are
    // different rows.
    return 31 * index + value.hashCode();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof AttributeRowValue))
    {
      return false;
    }
    AttributeRowValue other = (AttributeRowValue)obj;
    return index == other.index && value.equals(other.value);
  }

  @Override
  public String toString()
  {
    return value.toString();
  }
}
