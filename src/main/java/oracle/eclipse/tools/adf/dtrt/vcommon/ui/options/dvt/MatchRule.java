package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;

/**
 * A match rule of an attribute group: the group value it matches and the property (color,
 * pattern, shape...) with the value it gets.
 */
public class MatchRule implements IMatchRule
{
  /**
   * Every field is null until it is set. Nothing here checks that the property value suits the
   * property.
   */
  private String groupValue;
  private String property;
  private String propertyValue;

  public String getGroupValue()
  {
    return groupValue;
  }

  public void setGroupValue(String groupValue)
  {
    this.groupValue = groupValue;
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
}
