/*
 * Maps a funnel chart onto the shared chart options through a single funnelDataItem inside the
 * dataStamp facet. Its value and label attributes correspond to one rowset series layer holding
 * one data item, and its targetValue attribute corresponds to the group edge. populateOptions
 * reads the element into these edges, and configureEdges clears and rewrites the data item from
 * them; both skip this work when isNameValuePair is true. Attribute values are stored as EL of the
 * form #{var.name}, with row used when the chart has no var.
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FunnelChartPattern extends ChartPattern {

    @Override
    protected String getLocalName(CreatorParams<ChartOptions> params) {
        return ChartType.FUNNEL.toString();
    }

    @Override
    public ChartOptions createOptions(CreatorParams<ChartOptions> params) {
        return new ChartOptions();
    }

    @Override
    protected void populateOptions(BinderParams<ChartOptions> params, ChartOptions options, Element chartElement) {

        ChartBindingOptions bindingOptions = options.getBindingOptions();

        // The edges are built in fresh lists and replace the options' lists only after the facet
        // has been read; an early return leaves the options untouched.
        List<LayerDefinition> seriesEdges = new ArrayList<LayerDefinition>();
        List<LayerDefinition> groupEdges = new ArrayList<LayerDefinition>();

        Element facetDataStamp = getFacetDataStamp(chartElement);

        if (facetDataStamp == null) {
            // we can't process the facets since that doesn't yet exist
            return;
        }

        // read the var name used in the EL expressions, defaulting to "row"
        String varString = chartElement.getAttribute("var");
        if (varString == null || varString.isEmpty()) {
            varString = "row";
        }

        if (!this.isNameValuePair()) {

            // process the funnelDataItem
            //
            {
                // When no funnelDataItem is found, both edge lists stay empty and are still
                // written back below.
                Element chartDataItem = CommonDVTBinderHelper.getExistingElement(facetDataStamp, getChartDataItemLocalName());
                if (chartDataItem != null) {
                    String actualValue = chartDataItem.getAttribute("value");

                    // The value EL is turned back into an attribute name relative to var; when
                    // that yields null, no series layer is added, but the target is still read.
                    String value = CommonDVTBinderHelper.getAttrNameFromEL(actualValue, varString);

                    if (value != null) {
                        RowsetDataLayerDefinition rowSetDataLayerDef = new RowsetDataLayerDefinition();
                        ((List) seriesEdges).add(rowSetDataLayerDef);

                        DataItemDefinition dataItemDef = new DataItemDefinition(value);
                        String labelValue = chartDataItem.getAttribute("label");
                        // The label is optional, and a null result leaves the data item with only
                        // its value.
                        String label = CommonDVTBinderHelper.getAttrNameFromEL(labelValue, varString);
                        if (label != null) {
                            dataItemDef.setLabel(label);
                        }

                        rowSetDataLayerDef.addDataItem(dataItemDef);
                    }

                    String target = chartDataItem.getAttribute("targetValue");

                    String targetValue = CommonDVTBinderHelper.getAttrNameFromEL(target, varString);
                    if (targetValue != null) {
                        LayerDefinition layerDef = new LayerDefinition(targetValue);
                        groupEdges.add(layerDef);
                    }
                }
            }

            // synch the options with the updates we have done
            bindingOptions.setGroupsEdge(groupEdges);
            bindingOptions.setSeriesEdge(seriesEdges);
        }
    }

    /**
     * Rewrites the dataStamp facet from the options. Old funnelDataItem elements are removed
     * first. Value and label are then written only when there is exactly one series layer, it is a
     * rowset layer, and it holds exactly one data item; any other shape writes neither.
     */
    @Override
    protected void configureEdges(Element chartElement, BinderParams<ChartOptions> params, Element facetDataStamp) {

        ChartOptions options = params.getOptions();

        // only a single series edge is written
        List<LayerDefinition> series = options.getBindingOptions().getSeriesEdge();
        List<LayerDefinition> groups = options.getBindingOptions().getGroupsEdge();

        // find all chart Data Item elements and remove it so we can add just the ones in the options
        // (the node list is live, so it is walked from the end)
        NodeList chartDataItems = facetDataStamp.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", getChartDataItemLocalName());
        for (int i = chartDataItems.getLength() - 1; i >= 0; i--) {

            Node chartDataItemNode = chartDataItems.item(i);
            if (chartDataItemNode.getNodeType() == Node.ELEMENT_NODE) {

                facetDataStamp.removeChild(chartDataItemNode);
            }
        }

        // Uses the same row fallback as populateOptions, so reading and writing agree on the var
        // name.
        String var = chartElement.getAttribute("var");
        if (var == null || var.isEmpty()) {
            var = "row";
        }


        if (!this.isNameValuePair()) {

            if (series.size() == 1) {
                LayerDefinition seriesItem = series.get(0);

                if ((Object) seriesItem instanceof RowsetDataLayerDefinition) {
                    // create the value and label attributes on the data item in the dataStamp facet
                    Element chartDataItem = CommonDVTBinderHelper.findOrCreateElement(facetDataStamp, getChartDataItemLocalName());

                    List<DataItemDefinition> items = ((RowsetDataLayerDefinition) (Object) seriesItem).getDataItems();

                    DataItemDefinition dataItemDef = null;

                    if (items.size() == 1) {
                        dataItemDef = items.get(0);

                        String label = dataItemDef.getLabel();
                        String value = dataItemDef.getValue();

                        if (value != null) {
                            this.commitToDataItem(chartDataItem, var, "value", value);
                        }

                        if (label != null) {
                            this.commitToDataItem(chartDataItem, var, "label", label);
                        }
                    }
                }
            }

            // findOrCreateElement is called even for an empty group list, so a data item may exist
            // without attributes. Each group with a value overwrites targetValue, so the last such
            // group wins.
            if (groups != null) {

                // create the attribute for target accordingly
                Element chartDataItem = CommonDVTBinderHelper.findOrCreateElement(facetDataStamp, getChartDataItemLocalName());

                for (LayerDefinition layerDefinition : groups) {
                    String value = layerDefinition.getValueAttribute();
                    if (value != null) {
                        this.commitToDataItem(chartDataItem, var, "targetValue", value);
                    }
                }
            }
        }
    }

    /**
     * Writes the attribute as EL on var, e.g. var row and value Sales give #{row.Sales}; the first
     * parameter is the data item, not the facet.
     */
    private void commitToDataItem(Element dataStamp, String var, String attributeName, String value) {
        dataStamp.setAttributeNS(null, attributeName, "#{" + var + "." + value + "}");
    }

    /**
     * The series and group edges hold the value, label and target attributes, so they give the
     * full set of used names.
     */
    @Override
    protected Collection<String> getAllCurrentlyUsedAttributeNames(BinderParams<ChartOptions> params) {

        return ChartPattern.getUsedAttributeNamesinEdges(params);
    }

    /**
     * Element name used both when reading and when clearing and rewriting the data item, so an
     * override changes both sides.
     */
    protected String getChartDataItemLocalName() {
        return "funnelDataItem";
    }

    // funnel charts always use the legend quick layout
    @Override
    protected void handleQuickLayout(ChartOptions options, Element root) {

        options.setQuickLayout("legend");
    }

}
