package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

/**
 * The AREA chart. A subtype of the AXIS chart pattern.
 */
public class AreaChartPattern extends AxisChartPattern
{

  /**
   * The chart element's local name is the AREA chart type's string form; the edge handling is
   * inherited unchanged from the axis pattern.
   */
  @Override
  protected String getLocalName(CreatorParams<ChartOptions> params)
  {
    return ChartType.AREA.toString();
  }

}
