/*
 * Maps funnel chart settings between the chart pattern's layer definitions and the option model.
 * updateEdge turns model edge items into layers: numeric items become data items in one rowset
 * data layer, and the others become plain layers. getEdgeItemContexts reverses this, finding each
 * model item by attribute name. validateModel requires at least one series item before the
 * inherited duplicate check.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import oracle.adf.model.dvt.binding.common.DataItemDefinition;
import oracle.adf.model.dvt.binding.common.LayerDefinition;
import oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class FunnelChartOptionsMapper extends
		AMXChartOptionsMapper<ChartOptions> {

	public FunnelChartOptionsMapper(final BindOperationType opType,
			final ILegacyWidget<ChartOptions> widget,
			final CreatorParams<ChartOptions> params,
			final IBindCommand bindCommand) {
		super(opType, widget, params, bindCommand);
	}

	@Override
	protected ChartType getType() {
		return ChartType.FUNNEL;
	}

	@Override
	public IStatus validateModel() {
		if (getModel().getSeriesItemContexts() == null
				|| getModel().getSeriesItemContexts().isEmpty()) {
			// A null or empty series list fails with actualValueRequired before duplicates are
			// checked.
			return new Status(IStatus.ERROR,
					"oracle.eclipse.tools.adf.dtrt.mobile.v23",
					ChartOptionResources.actualValueRequired);
		}
		return getDuplicateValueError();
	}

	@Override
	protected List<LayerDefinition> updateEdge(
			final List<EdgeItemContext> itemContexts, final boolean isDataLayer) {
		// Null or empty input yields an empty list.
		List<LayerDefinition> edge = new LinkedList<LayerDefinition>();
			if (itemContexts != null && !itemContexts.isEmpty()) {
				if (isDataLayer) {
					RowsetDataLayerDefinition dataLayerDef = new RowsetDataLayerDefinition();
					for (EdgeItemContext itemContext : itemContexts) {
						String label = itemContext.getLabel();
						if (label != null && "__NO_LABEL".equals(label)) {
							label = "__NO_LABEL";
						}
						// Only isNumeric decides here; treat-as-text is not checked. Numeric items
						// share the one data layer, and others get their own layer in list order.
						if (itemContext.isNumeric()) {
							DataItemDefinition diDef = new DataItemDefinition(
									itemContext.getName());
							diDef.setLabel(label);
							dataLayerDef.addDataItem(diDef);
						} else {
							LayerDefinition layerDef = new LayerDefinition(
									itemContext.getName());
							layerDef.setLabelAttribute(label);
							edge.add(layerDef);
						}
					}

					// The data layer goes last when non-data items come first. Otherwise a text or
					// treat-as-text last item puts it first, and a numeric last item puts it last.
					// For example, [Region, Sales, Name] gives [data, Region, Name]. The layer is
					// added even when it holds no items.
					if (isNonDataItemsOrderedFirst())
						edge.add(dataLayerDef);
					else {
						// Figure out where the index data layer needs to be put into edge
						// based on the last group within the ordered groups
						EdgeItemContext lastItem = itemContexts.get(itemContexts.size() - 1);
						if (!lastItem.isNumeric() ||
								lastItem.isTreatAsText())
							edge.add(0, dataLayerDef);
						else 
							edge.add(dataLayerDef);
					}
				} else {
					// Non-data edges map each item to its own layer, keeping order.
					for (EdgeItemContext itemContext : itemContexts) {
						String label = itemContext.getLabel();
						if (label != null && "__NO_LABEL".equals(label)) {
							label = "__NO_LABEL";
						}
						LayerDefinition layerDef = new LayerDefinition(
								itemContext.getName());
						layerDef.setLabelAttribute(label);
						edge.add(layerDef);
					}
				}
			}
		return edge;
	}
	
	@Override
	protected List<EdgeItemContext> getEdgeItemContexts(List<LayerDefinition> edge) {
		List<EdgeItemContext>  itemContexts = new ArrayList<EdgeItemContext> ();
		if (edge != null) {
			for (LayerDefinition layerDef : edge) {
				// Each data item in a rowset layer becomes its own model item; names not found in
				// the model are skipped.
				if (layerDef instanceof RowsetDataLayerDefinition) {
					RowsetDataLayerDefinition dataLayerDef = (RowsetDataLayerDefinition) layerDef;
					for (DataItemDefinition diDef : dataLayerDef.getDataItems()) {
						EdgeItemContext itemContext = getModel().findEdgeItemContext(diDef.getValue());
						if (itemContext != null) {
							itemContext.setDataItem(true);
							// Every read-back item is flagged treat-as-text; only the data-item
							// flag separates data items from plain layers.
							itemContext.setTreatAsText(true);
							itemContext.setLabel(diDef.getLabel());
							itemContexts.add(itemContext);
						}
					}
				} else {
					EdgeItemContext itemContext = getModel().findEdgeItemContext(layerDef.getValueAttribute());
					if (itemContext != null) {
						itemContext.setDataItem(false);
						itemContext.setTreatAsText(true);
						itemContext.setLabel(layerDef.getLabelAttribute());
						itemContexts.add(itemContext);
					}
			
				}
			}
		}
		return itemContexts;
	}
}
