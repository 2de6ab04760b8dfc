/*
 * Converts between an AMX DVT pie chart element and chart binding options, in both directions.
 * populateOptions reads the first pie data item: its value expression becomes one rowset group
 * layer, and its sliceId expression (or its label, when sliceId is empty) becomes one series layer
 * per attribute, with label attributes where given. configureEdges goes the other way: it strips
 * the facet's pie data items, takes the single remaining one and writes sliceId, label and value
 * from the series and group edges. Both directions use the chart's var attribute as the row
 * variable in the expressions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adf.model.dvt.binding.common.DataItemDefinition;
import oracle.adf.model.dvt.binding.common.LayerDefinition;
import oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PieChartPattern extends ChartPattern {

	/**
	 * Attribute name shared by populateOptions when reading and configureEdges when writing, so
	 * both stay in step.
	 */
	private static final String SLICE_ID = "sliceId";
	
	@Override
	protected String getLocalName(CreatorParams<ChartOptions> params) {
		return ChartType.PIE.toString();
	}

	/**
	 * Return currently used attribute names
	 */
	@Override
	protected Collection<String> getAllCurrentlyUsedAttributeNames(  BinderParams<ChartOptions> params ) {
		// Used attributes come only from the edges, through the shared ChartPattern helper.
		return  ChartPattern.getUsedAttributeNamesinEdges( params ); 
	}

	@Override
	protected void populateOptions(	BinderParams<ChartOptions> params, ChartOptions options, Element pieGraph ) {

		NodeList pieSlices = pieGraph.getElementsByTagNameNS( "http://xmlns.oracle.com/adf/mf/amx/dvt", getChartDataItemLocalName() );
		ChartBindingOptions bindingOptions = options.getBindingOptions();
		List<LayerDefinition> seriesEdges = new ArrayList<LayerDefinition>();
		List<LayerDefinition> groupEdges = new ArrayList<LayerDefinition>();
		Element pieSlice = null;

		// Only the first pie data item is read; any others are ignored.
		if( pieSlices.getLength() > 0 ){
			pieSlice = (Element)pieSlices.item( 0 );
		}
			
		// The row variable is needed to pull attribute names out of the EL strings, in the same
		// "#{var.attr}" form that configureEdges builds.
		String varString = pieGraph.getAttribute( "var" );
		if( varString == null ){
			varString = "row";
		}
		
		if( pieSlice != null ){

			String valueString = pieSlice.getAttribute( "value" );
			if( valueString != null ){
				String value = CommonDVTBinderHelper.getAttrNameFromEL( valueString, varString );
				// The value becomes the sole data item of a rowset group layer, which is the shape
				// configureEdges expects for groups.get(0).
				RowsetDataLayerDefinition rowSetDataLayerDef = new RowsetDataLayerDefinition();
				DataItemDefinition dataItemDef = new DataItemDefinition( value );
				rowSetDataLayerDef.addDataItem( dataItemDef );
				groupEdges.add(  rowSetDataLayerDef );
			}
			
			String sliceIds = pieSlice.getAttribute( SLICE_ID );
			String sliceLabels = pieSlice.getAttribute( "label" );
			
			boolean haveLabels = false;

			// With no sliceId, the label expression stands in as the ids and haveLabels stays
			// false, so no separate label attributes are read.
			if( sliceIds == null || sliceIds.length() == 0){
				sliceIds =  sliceLabels;
			} else {
				// Labels are parsed on their own only when sliceId is present and label is an EL
				// expression.
				if( sliceLabels != null && sliceLabels.startsWith( "#{" ) ){
					haveLabels = true;
				}
			}
			
			if( sliceIds != null ){

				List<String> idValues = CommonDVTBinderHelper.getAttrNamesFromLabelEL( sliceIds, varString );
				List<String> labelValues = null;

				if( haveLabels ){
					labelValues = CommonDVTBinderHelper.getAttrNamesFromLabelEL( sliceLabels, varString );
				}

				
				String _label = null;
				// Index j pairs the j-th id with the j-th label, so the label list must hold at
				// least as many entries as the id list.
				for( int j = 0; j < idValues.size() ; j++ ){
					String _id =  idValues.get( j );
					if( haveLabels && labelValues != null ){
						_label =  labelValues.get( j );
					}
					LayerDefinition layerDef = new LayerDefinition( _id );
					seriesEdges.add( layerDef );
					// A label attribute is kept only when it differs from the id, since
					// configureEdges already labels a slice by its id.
					if( _label != null && ! _label.equals( _id ) )
						layerDef.setLabelAttribute(  _label );
				}
			}
		}
		// Both edges are set even when empty, for example when the chart has no pie data item.
		bindingOptions.setGroupsEdge( groupEdges );
		bindingOptions.setSeriesEdge( seriesEdges );
	}
	
	@Override
	protected void configureEdges( Element chartElement, BinderParams<ChartOptions> params, Element  facetElement ) {
		ChartBindingOptions bindingOptions = ((ChartOptions)params.getOptions()).getBindingOptions();
		List<LayerDefinition> series = bindingOptions.getSeriesEdge();
		List<LayerDefinition> groups = bindingOptions.getGroupsEdge();
		NodeList pieDataItems = facetElement.getElementsByTagNameNS( "http://xmlns.oracle.com/adf/mf/amx/dvt", getChartDataItemLocalName() );

		// the node list is live, so remove from the end
		for( int i = pieDataItems.getLength() - 1 ; i >= 0; i-- ) {
			// Removing every existing pie data item drops stale bindings before the single item is
			// rewritten.
			facetElement.removeChild(  pieDataItems.item( i ) );
		}
		
		Element pieDataItem = CommonDVTBinderHelper.getOnlyChildFromParent(facetElement, getChartDataItemLocalName() );
		String var = chartElement.getAttribute( "var" );

		String sliceIds = getIdsFromItemList( series, var );
		String sliceLabels = getLabelsFromItemList( series, var );
		pieDataItem.setAttributeNS( null, SLICE_ID, sliceIds );
		// a slice is labelled by its own id unless its series names a label attribute
		pieDataItem.setAttributeNS( null, "label", sliceLabels != null ? sliceLabels : sliceIds );

		// Only the first group layer is used, and only if it is a rowset layer. Each data item
		// adds "#{var.value}", so var "row" and item "amount" give "#{row.amount}"; several items
		// are joined with no separator.
		if( ! groups.isEmpty() ){
			LayerDefinition layerDef = groups.get( 0 );
			if( layerDef instanceof RowsetDataLayerDefinition ){
				RowsetDataLayerDefinition rowSetLayer = (RowsetDataLayerDefinition)layerDef;
				StringBuilder sb = new StringBuilder();
				for( DataItemDefinition dataItemDef :  rowSetLayer.getDataItems() ){
					sb.append( "#{" );
					sb.append(  var );
					sb.append( "." );
					sb.append(  dataItemDef.getValue() );
					sb.append( "}" );
				}
				pieDataItem.setAttributeNS( null, "value", sb.toString() );
			}
		}
	}

	/**
	 * Used both to find the data items and to pick the one that is rewritten.
	 */
	protected String getChartDataItemLocalName() {
		return "pieDataItem";
	}
}
