package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IExceptionRule;

/**
 * An exception rule of an attribute group: an EL condition, the property it overrides with its
 * value, and the legend label shown for it.
 */
public class ExceptionRule implements IExceptionRule
{
  /**
   * Every field is null until it is set. The EL condition is stored as text and is never parsed or
   * checked here.
   */
  private String condition;
  private String property;
  private String propertyValue;
  private String legendLabel;

  public String getCondition()
  {
    return condition;
  }

  public void setCondition(String condition)
  {
    this.condition = condition;
  }

  public String getProperty()
  {
    return property;
  }

  public void setProperty(String property)
  {
    this.property = property;
  }

  public String getPropertyValue()
  {
    return propertyValue;
  }

  public void setPropertyValue(String propertyValue)
  {
    this.propertyValue = propertyValue;
  }

  public String getLegendLabel()
  {
    return legendLabel;
  }

  public void setLegendLabel(String legendLabel)
  {
    this.legendLabel = legendLabel;
  }
}
