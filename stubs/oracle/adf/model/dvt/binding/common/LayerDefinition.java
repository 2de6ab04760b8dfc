// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.dvt.binding.common.LayerDefinition
package oracle.adf.model.dvt.binding.common;

public class LayerDefinition
{

  private String _valueAttribute;
  private String _labelAttribute;

  protected LayerDefinition()
  {
  }

  /**
   * A layer (series or group) whose values come from the given attribute.
   */
  public LayerDefinition(String valueAttribute)
  {
    _valueAttribute = valueAttribute;
  }

  public String getValueAttribute()
  {
    return _valueAttribute;
  }

  /** The attribute giving the layer's labels; null when the values label themselves. */
  public String getLabelAttribute()
  {
    return _labelAttribute;
  }

  public void setLabelAttribute(String labelAttribute)
  {
    _labelAttribute = labelAttribute;
  }

  /** The attribute shown as the item label: the label attribute, else the value attribute. */
  public String getItemLabel()
  {
    return _labelAttribute != null ? _labelAttribute : _valueAttribute;
  }
}
