package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IAttributeGroup;

/**
 * One attribute grouping rule edited on a component options page: the attribute to group by, the
 * legend label and the area (color, pattern...) the groups change.
 */
public class AttributeGroup implements IAttributeGroup
{
  /**
   * All three fields start as null and nothing here checks or defaults them, so readers must
   * accept null.
   */
  private String groupByValue;
  private String legendLabel;
  private String area;

  public String getGroupByValue()
  {
    return groupByValue;
  }

  public void setGroupByValue(String groupByValue)
  {
    this.groupByValue = groupByValue;
  }

  public String getLegendLabel()
  {
    return legendLabel;
  }

  public void setLegendLabel(String legendLabel)
  {
    this.legendLabel = legendLabel;
  }

  public String getArea()
  {
    return area;
  }

  public void setArea(String area)
  {
    this.area = area;
  }
}
