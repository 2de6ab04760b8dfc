/*
 * Stores the status meter gauge's minimum and maximum as string attributes named minValue and
 * maxValue. The deprecated inherited accessors and the newer
 * setMinValue/getMinValue/setMaxValue/getMaxValue pairs therefore read and write the same two
 * values.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge;

import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.StatusMeterGaugeExtendedProperties;

public class AMXStatusMeterGaugeExtendedProperties extends StatusMeterGaugeExtendedProperties
{
  @Override
  @Deprecated
  /**
   * The code need to migrate to use the new setMinValue method, or use the object reference 
   * without casting to StatusMeterGaugeExtendedProperties.
   */
  public void setMinimumAsString(String s)
  {
    setAttribute("minValue", s);
  }
  
  @Override
  @Deprecated
  public String getMinimumAsString()
  {
    return getAttribute("minValue");
  }

  @Override
  @Deprecated
  public void setMaximumAsString(String s)
  {
    setAttribute("maxValue", s);
  }
  
  @Override
  @Deprecated
  public String getMaximumAsString()
  {
    return getAttribute("maxValue");
  }
  
  /**
   * Writes the same minValue attribute as setMinimumAsString, so whichever call runs last wins.
   */
  public void setMinValue(String s)
  {
    setAttribute("minValue", s);
  }
  
  public String getMinValue()
  {
    return getAttribute("minValue");
  }

  public void setMaxValue(String s)
  {
    setAttribute("maxValue", s);
  }
  
  public String getMaxValue()
  {
    return getAttribute("maxValue");
  }
}
