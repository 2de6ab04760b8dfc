/*
 * Bubble chart on the scattered pattern that maps three data items per marker to the x, y and z
 * attributes. addDataItemDefinitions reads them in x, y, z order, and
 * addAttributeForDataItemDefinition writes index 0, 1 and 2 back to the same attributes, so the
 * two orders must stay aligned.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

import org.w3c.dom.Element;

/**
 * Pattern associated for the SCATTERED BUBBLES bubble chart
 */
public class BubbleChartPattern extends ScatteredChartPattern
{

  @Override
  protected String getLocalName(CreatorParams<ChartOptions> params)
  {
    return ChartType.BUBBLE.toString();
  }

  @Override
  public ScatterChartOptions createOptions(CreatorParams<ChartOptions> params)
  {
    return new ScatterChartOptions();
  }

  
  @Override
  protected void addDataItemDefinitions(BinderParams<ChartOptions> params, Element marker, RowsetDataLayerDefinition rowSetDefLayer)
  {
    // X 
    String xString = marker.getAttribute("x");
    // The order of these calls fixes the index each value gets, which the switch below relies on.
    addDataItemDefinition(params, xString, rowSetDefLayer);
    
    // Y
    String yString = marker.getAttribute("y");
    addDataItemDefinition(params, yString, rowSetDefLayer);
                   
    // Z
    String zString = marker.getAttribute("z");
    addDataItemDefinition(params, zString, rowSetDefLayer);
  }

  @Override
  protected void addAttributeForDataItemDefinition(int index, String attrFullValue, Element chartDataItem)
  {
    // Indexes other than 0, 1 and 2 write nothing.
    switch (index)
    {
      case 0:
        chartDataItem.setAttributeNS(null, "x", attrFullValue);
        break;
      case 1:
        chartDataItem.setAttributeNS(null, "y", attrFullValue);
        break;
      case 2:
        chartDataItem.setAttributeNS(null, "z", attrFullValue);
        break;
    }
  }

}
