/*
 * Scatter chart variant of the scattered chart pattern. It supplies the scatter element name and
 * ScatterChartOptions, and it maps a marker's x and y attributes to data item definitions by
 * position. The reverse mapping writes them back by the same positions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

import org.w3c.dom.Element;

public class ScatterChartPattern extends ScatteredChartPattern {

	@Override
	protected String getLocalName(CreatorParams<ChartOptions> params) {
		return ChartType.SCATTER.toString();
	}

	@Override
	public ScatterChartOptions createOptions(CreatorParams<ChartOptions> params) {
		return new ScatterChartOptions();
	}

	@Override
	protected void addDataItemDefinitions(BinderParams<ChartOptions> params,
			Element marker, RowsetDataLayerDefinition rowSetDefLayer) {

		// x is added before y, so x becomes definition 0 and y becomes definition 1, the order
		// that addAttributeForDataItemDefinition relies on.
		String xString = marker.getAttribute( "x" );
		addDataItemDefinition(params, xString, rowSetDefLayer);
		
		String yString = marker.getAttribute( "y" );
		addDataItemDefinition( params, yString, rowSetDefLayer);
				
	}

	@Override
	protected  void addAttributeForDataItemDefinition(int index, String attrFullValue, Element chartDataItem) {		
		// Index 0 is written as x and index 1 as y; any higher index sets no attribute.
		switch( index ){
		case 0:
			chartDataItem.setAttributeNS( null, "x", attrFullValue );
			break;
		case 1:
			chartDataItem.setAttributeNS( null, "y", attrFullValue );
			break;
		}

	}
}
