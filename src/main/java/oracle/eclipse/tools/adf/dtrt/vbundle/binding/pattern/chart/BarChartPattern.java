/*
 * Bar chart on the axis pattern with an orientation round trip added. createOptions supplies
 * BarChartOptions so that populateOptions can store the orientation read from the chart element
 * and configureElementProperties can write it back. Both orientation steps are skipped when
 * DTRTvCommonUtil.isFirstRuntimeVersion reports the first runtime version.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.w3c.dom.Element;

/**
 * Bar chart class implementation
 * <p>
 * Bar charts are created using AXIS chart pattern with an <code>orientation</code> parameter
 */
public class BarChartPattern extends AxisChartPattern
{

  @Override
  protected String getLocalName(CreatorParams<ChartOptions> params)
  {
    return ChartType.BAR.toString();
  }

  
  @Override
  public BarChartOptions createOptions(CreatorParams<ChartOptions> params)
  {
    return new BarChartOptions();
  }

  @Override
  protected void populateOptions(BinderParams<ChartOptions> params, ChartOptions options, Element chartElement)
  {
    // The edges are read by the axis pattern before the bar-only attribute is added.
    super.populateOptions(params, options, chartElement);
    
    // subtype extra attribute: orientation
    String runtimeVersion = CommonBinderHelper.getRuntimeVersion(params);
    if (!DTRTvCommonUtil.isFirstRuntimeVersion(runtimeVersion))
    {
      String value = CommonBinderHelper.getAttribute(chartElement, "orientation");
      // A missing attribute leaves the orientation unset, and options of any other type are not
      // touched.
      if (value != null && options instanceof BarChartOptions)
      {
        ((BarChartOptions)options).setOrientation(value);
      }
    }
  }


  @Override
  protected void configureElementProperties(Element chartElement, BinderParams<ChartOptions> params)
  {
    super.configureElementProperties(chartElement, params);
    
    String runtimeVersion = CommonBinderHelper.getRuntimeVersion(params);
    if (!DTRTvCommonUtil.isFirstRuntimeVersion(runtimeVersion))
    {
      // configure the orientation
      ChartOptions options = params.getOptions();
      if (options instanceof BarChartOptions)
      {
        BarChartOptions barChartOptions = ( BarChartOptions )options;
        String orientation = barChartOptions.getOrientation();
        // A null orientation leaves any orientation attribute already on the element as it is.
        if (orientation != null)
        {
          // commit the option
          chartElement.setAttribute("orientation", orientation); 
        }
      }
    }
  }

 
}
