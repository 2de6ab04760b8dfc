// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.dvt.binding.common.DataItemDefinition
package oracle.adf.model.dvt.binding.common;

public class DataItemDefinition
{

  private String _value;
  private String _label;

  /**
   * A data item whose value is the given attribute.
   */
  public DataItemDefinition(String value)
  {
    _value = value;
  }

  public String getValue()
  {
    return _value;
  }

  public void setValue(String value)
  {
    _value = value;
  }

  /** The label of the item; null when none is set. */
  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
  }
}
