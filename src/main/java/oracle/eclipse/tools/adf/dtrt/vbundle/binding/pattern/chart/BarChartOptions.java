/*
 * Chart options with an added orientation value, copied to and from the bar chart's orientation
 * attribute.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

/**
 * Options definition for BarChart
 */
public class BarChartOptions extends ChartOptions
{
  private String _orientation;

  public String getOrientation()
  {
    return _orientation;
  }

  public void setOrientation(String orientation)
  {
    this._orientation = orientation;
  }
}
