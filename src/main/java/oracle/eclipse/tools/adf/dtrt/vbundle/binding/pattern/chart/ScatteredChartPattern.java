/*
 * Converts a scatter-style chart between its AMX DVT markup and chart binding options, in both
 * directions. populateOptions reads the first marker element's attributeGroups children and its
 * group/groupId attributes into a series edge and a groups edge. configureEdges writes those edges
 * back onto the marker and its legend. Series are held in one of two modes: separate color and
 * shape attribute groups, with the color layer first and the shape layer second, or a single
 * combined group. The groups edge built by populateOptions ends with a RowsetDataLayerDefinition,
 * and configureGroupEdges reads the last entry as that layer. Subclasses fill the layer's data
 * items and write them back.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adf.model.dvt.binding.common.DataItemDefinition;
import oracle.adf.model.dvt.binding.common.LayerDefinition;
import oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdtinternal.model.dvt.ADFmUtilsCore;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ScatteredChartPattern extends ChartPattern {

    /**
     * Prefixes passed to generateUniqueIdForView: "ag" is used for a combined or shape attribute
     * group that has no id, and "ag2" for a color group that has no id.
     */
    private static final String ATTRIBUTE_GROUP_ID_PREFIX2 = "ag2";
    private static final String ATTRIBUTE_GROUP_ID_PREFIX = "ag";
    /**
     * Type values of an attributeGroups element. The combined mode writes both, as "color shape".
     */
    public static final String SHAPE = "shape";
    public static final String COLOR = "color";

    @Override
    protected Collection<String> getAllCurrentlyUsedAttributeNames(BinderParams<ChartOptions> params) {
        return ChartPattern.getUsedAttributeNamesinEdges(params);
    }

    @Override
    protected void configureEdges(Element chartElement, BinderParams<ChartOptions> params, Element facetElement) {
        // The single marker element under the facet, which both edge writers update.
        Element chartDataItem =
            CommonDVTBinderHelper.getOnlyChildFromParent(facetElement, getChartDataItemLocalName());
        
        // Each edge writer reads its edge from the options in params, not from the markup.
        configureSeriesEdges(chartElement, chartDataItem, params);
        configureGroupEdges(chartElement, chartDataItem, params);
    }

    @Override
    protected void populateOptions(BinderParams<ChartOptions> params, ChartOptions options, Element scatterGraph) {
        ChartBindingOptions bindingOptions = options.getBindingOptions();
        List<LayerDefinition> seriesEdges = new ArrayList<>();
        List<LayerDefinition> groupEdges = new ArrayList<>();
        // Only the first matching marker is read. When there is none, the binding options are left
        // unchanged.
        NodeList markers = scatterGraph.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt",
                                                               getChartDataItemLocalName());
        Element marker = null;
        if (markers.getLength() > 0) {
            marker = (Element)markers.item(0);
        }
        // var names the row variable inside EL such as "#{row.Price}". It falls back to "row" only
        // when the lookup yields null.
        String varString = scatterGraph.getAttribute("var");
        if (varString == null) {
            varString = "row";
        }
        if (marker != null) {
            NodeList attributeGroupsList =
                marker.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "attributeGroups");
            // separated stays true only if every attributeGroups has type exactly "color" or
            // "shape". A missing type reads as "" and switches to the combined mode.
            boolean separated = true;
            for (int i = 0; i < attributeGroupsList.getLength(); i++) {
                Element attributeGroups = (Element)attributeGroupsList.item(i);
                String type =
                    attributeGroups.hasAttributeNS(null, "type") ? attributeGroups.getAttributeNS(null, "type") : "";
                if (!type.equals(COLOR) && !type.equals(SHAPE)) {
                    separated = false;
                    break;
                }
            }
            // An empty list falls to the else branch, which clears both marker attributes and adds
            // no series.
            if (separated && attributeGroupsList.getLength() > 0) {
                String colorAttr = "";
                String shapeAttr = "";
                String colorLabel = null;
                String shapeLabel = null;
                // A group typed "color" fills the color values and any other group fills the shape
                // values, so when a type repeats, the last one wins.
                for (int i = 0; i < attributeGroupsList.getLength(); i++) {
                    Element element = (Element)attributeGroupsList.item(i);
                    String value = element.getAttribute("value");
                    if (element.hasAttributeNS(null, "type") && element.getAttributeNS(null, "type").equals(COLOR)) {
                        colorAttr = value;
                        colorLabel = element.getAttribute("label");
                    } else {
                        shapeAttr = value;
                        shapeLabel = element.getAttribute("label");
                    }
                }
                // Only the first attribute name in the EL is kept. The color layer is added before
                // the shape layer, so index 0 is color and index 1 is shape, which is the order
                // configureSeriesEdges reads back.
                List<String> colorNames = CommonDVTBinderHelper.getAttrNamesFromLabelEL(colorAttr, varString);
                String color = colorNames.get(0);
                if (options instanceof IScatteredChartOptions) {
                    ((IScatteredChartOptions)options).setMarkerColorAttribute(color);
                }
                LayerDefinition layerDef = new LayerDefinition(color);
                seriesEdges.add(layerDef);
                // A label is taken only when it is EL on the row variable: with var "row",
                // "#{row.Name}" qualifies and plain text does not.
                if (colorLabel != null && colorLabel.length() > 0 && colorLabel.startsWith("#{" + varString)) {
                    String _label = CommonDVTBinderHelper.getAttrNamesFromLabelEL(colorLabel, varString).get(0);
                    layerDef.setLabelAttribute(_label);
                }

                List<String> shapeNames = CommonDVTBinderHelper.getAttrNamesFromLabelEL(shapeAttr, varString);
                String shape = shapeNames.get(0);
                if (options instanceof IScatteredChartOptions) {
                    ((IScatteredChartOptions)options).setMarkerShapeAttribute(shape);
                }
                layerDef = new LayerDefinition(shape);
                seriesEdges.add(layerDef);
                if (shapeLabel != null && shapeLabel.length() > 0 && shapeLabel.startsWith("#{" + varString)) {
                    String _label = CommonDVTBinderHelper.getAttrNamesFromLabelEL(shapeLabel, varString).get(0);
                    layerDef.setLabelAttribute(_label);
                }
            } else {
                // Null marker attributes are the signal that makes configureSeriesEdges write one
                // combined attribute group.
                if (options instanceof IScatteredChartOptions) {
                    ((IScatteredChartOptions)options).setMarkerColorAttribute(null);
                    ((IScatteredChartOptions)options).setMarkerShapeAttribute(null);
                }
                for (int i = 0; i < attributeGroupsList.getLength(); i++) {
                    Element attributeGroups = (Element)attributeGroupsList.item(i);
                    // Each value may name several attributes, and each name becomes its own series
                    // layer.
                    String seriesString = attributeGroups.getAttribute("value");
                    String seriesLabel = attributeGroups.getAttribute("label");
                    if (seriesString != null) {
                        List<String> seriesNames = CommonDVTBinderHelper.getAttrNamesFromLabelEL(seriesString, varString);
                        List<String> seriesLabels = null;
                        if (seriesLabel != null && seriesLabel.length() > 0) {
                            seriesLabels = CommonDVTBinderHelper.getAttrNamesFromLabelEL(seriesLabel, varString);
                        }
                        for (int j = 0; j < seriesNames.size(); j++) {
                            String series = seriesNames.get(j);
                            LayerDefinition layerDef = new LayerDefinition(series);
                            seriesEdges.add(layerDef);
                            // Labels are matched by position only when the counts agree. A label
                            // equal to its attribute is not stored.
                            if (seriesLabels != null && seriesLabels.size() == seriesNames.size()) {
                                String _label = seriesLabels.get(j);
                                if (!_label.equals(series)) {
                                    layerDef.setLabelAttribute(_label);
                                }
                            }
                        }
                    }
                }
            }
            // The series attribute names collected here are compared against the group attributes
            // below.
            List<String> seriesAttributeNames = new ArrayList<String>();
            for (LayerDefinition _item : seriesEdges) {
                String name = _item.getValueAttribute();
                seriesAttributeNames.add(name);
            }
            // When groupId is set, it gives the ids and group gives the labels, so
            // groupId="#{row.Id}" with group="#{row.Name}" yields id Id with label Name. Otherwise
            // group gives the ids and there are no labels.
            String groupIDs = marker.getAttribute("groupId");
            String groupLabels = null;
            if ((groupIDs == null) || (groupIDs.length() == 0)) {
                groupIDs = marker.getAttribute("group");
            } else {
                groupLabels = marker.getAttribute("group");
            }

            if (groupIDs != null && groupIDs.length() > 0) {
                List<String> attrNames =
                    CommonDVTBinderHelper.getAttrNamesFromLabelEL(groupIDs, varString, getStructureDefinition(params));
                List<String> labelAttrNames = null;
                if (groupLabels != null && groupLabels.length() > 0) {
                    labelAttrNames =
                            CommonDVTBinderHelper.getAttrNamesFromLabelEL(groupLabels, varString,
                                                                          getStructureDefinition(params));
                }
                // make sure group attributes do not match already existing series attributes
                if (!attrNames.containsAll(seriesAttributeNames) || seriesAttributeNames.isEmpty()) {
                    // Reached when some series attribute is missing from the group list, or there
                    // are no series. For example, series [Dept] with group [Dept, Year] adds no
                    // group layers.
                    for (int i = 0; i < attrNames.size(); i++) {
                        LayerDefinition layerDef = new LayerDefinition(attrNames.get(i));
                        groupEdges.add(layerDef);
                        if (labelAttrNames != null && labelAttrNames.size() == attrNames.size() &&
                            !labelAttrNames.get(i).equals(attrNames.get(i))) {
                            layerDef.setLabelAttribute(labelAttrNames.get(i));
                        }
                    }
                }
            }
            
            // The rowset layer is always appended last, after any group layers.
            // configureGroupEdges depends on that position.
            RowsetDataLayerDefinition rowSetDefLayer = new RowsetDataLayerDefinition();
            ((List)groupEdges).add((Object)rowSetDefLayer);
            // The subclass reads the marker and fills this layer's data items.
            addDataItemDefinitions(params, marker, rowSetDefLayer);
            bindingOptions.setGroupsEdge(groupEdges);
            bindingOptions.setSeriesEdge(seriesEdges);
        }
    }

    protected void configureSeriesEdges(Element root, Element chartDataItem, BinderParams<ChartOptions> params) {
        // params must carry ScatterChartOptions, or this cast throws ClassCastException.
        ScatterChartOptions options = (ScatterChartOptions)params.getOptions();
        String var = root.getAttribute("var");
        List<LayerDefinition> series = options.getBindingOptions().getSeriesEdge();
        // With no series, every attributeGroups under the chart is removed, along with the
        // sections of the first legend.
        if (series.isEmpty()) {
            // clean up all attributes groups and legendSections
            NodeList attributeGroupsList =
                root.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "attributeGroups");
            // Removal runs backwards because the NodeList from getElementsByTagNameNS is live, and
            // each removal shifts the later indexes.
            for (int i = attributeGroupsList.getLength() - 1; i >= 0; i--) {
                Node attributeGroups = attributeGroupsList.item(i);
                attributeGroups.getParentNode().removeChild(attributeGroupsList.item(i));
            }
            // Remove legend sections
            NodeList legendNodes = root.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "legend");
            if (legendNodes != null && legendNodes.getLength() > 0) {
                Node legend = legendNodes.item(0);
                NodeList sections =
                    ((Element)legend).getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "legendSection");
                if (sections != null && sections.getLength() > 0) {
                    for (int i = sections.getLength() - 1; i >= 0; i--) {
                        legend.removeChild(sections.item(i));
                    }
                }
            }
        } else {
            String shapeAttribute = options.getMarkerShapeAttribute();
            String colorAttribute = options.getMarkerColorAttribute();
            NamedNodeMap legendAttributes = null;
            boolean legendRemoved = false;
            // getAttributeGroupsChanged always returns true. This cleanup therefore always removes
            // every attributeGroups and every legend before they are rebuilt.
            if (getAttributeGroupsChanged()) {
                // clean up all attributes groups and legend sections based on new bindings
                NodeList attributeGroupsList =
                    root.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "attributeGroups");
                for (int i = attributeGroupsList.getLength() - 1; i >= 0; i--) {
                    Node attributeGroups = attributeGroupsList.item(i);
                    attributeGroups.getParentNode().removeChild(attributeGroupsList.item(i));
                }
                NodeList legendNodes = root.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "legend");
                if (legendNodes != null) {
                    Node legend = legendNodes.item(0);
                    if (legend != null) {
                        // The first legend's attributes are kept so the legend recreated below can
                        // carry them over.
                        legendAttributes = legend.getAttributes();
                        for (int i = legendNodes.getLength() - 1; i >= 0; i--) {
                            legend = legendNodes.item(i);
                            legend.getParentNode().removeChild(legendNodes.item(i));
                            legendRemoved = true;
                        }
                    }
                }
            }
                // The id is generated up front but is set only on a group that has no id of its
                // own.
                String id = params.getDtContext().generateUniqueIdForView(ATTRIBUTE_GROUP_ID_PREFIX);
                Element attributeGroups = null;
                Element legend = null;
                Element legendSection = null;
                // Both marker attributes are null in the combined mode, as populateOptions sets
                // them.
                if (shapeAttribute == null && colorAttribute == null) {
                    attributeGroups = CommonDVTBinderHelper.getOnlyChildFromParent(chartDataItem, "attributeGroups");
                    
                    legend = CommonDVTBinderHelper.findOrCreateElement(root, "legend");
                    // Attributes are copied only when a legend was removed during this call.
                    if (legendRemoved && legendAttributes != null) {
                        for (int i = 0; i < legendAttributes.getLength(); i++) {
                            if (legendAttributes.item(i).getNodeType() == Node.ATTRIBUTE_NODE) {
                                Node an = legendAttributes.item(i);
                                if (an instanceof Attr) {
                                    Attr attr = (Attr)an;
                                    legend.setAttributeNS(null, attr.getName(), attr.getValue());
                                }
                            }
                        }
                    }
                    legendSection = CommonDVTBinderHelper.findOrCreateElement(legend, "legendSection");
                    // All series attributes go into one value, and the type "color shape" makes
                    // that single grouping drive both marker color and marker shape.
                    String seriesName = getIdsFromItemList(series, var, getStructureDefinition(params));
                    attributeGroups.setAttributeNS(null, "type", COLOR + " " + SHAPE);
                    attributeGroups.setAttributeNS(null, "value", seriesName);
                    String seriesLabel = getLabelsFromItemList(series, var, getStructureDefinition(params));
                    if (seriesLabel != null && seriesLabel.length() > 0) {
                        attributeGroups.setAttributeNS(null, "label", seriesLabel);
                    }
                    // An id the group already has is kept. The legend section's source must match
                    // whichever id the group ends up with.
                    String existingId = attributeGroups.getAttributeNS(null, "id");
                    if ((existingId == null) || existingId.isEmpty()) {
                        attributeGroups.setAttributeNS(null, "id", id);
                        existingId = id;
                    }
                    if (legendSection != null) {
                        // source links the legend section to the attribute group through its id.
                        legendSection.setAttributeNS(null, "source", existingId);
                    }
                } else {
                    // Separated mode: color and shape each get their own attribute group.
                    Element legendSectionShape = null;
                    Element legendSectionColor = null;

                    legend = CommonDVTBinderHelper.findOrCreateElement(root, "legend");
                    if (legendRemoved && (legendAttributes != null)) {
                        for (int i = 0; i < legendAttributes.getLength(); i++) {
                            if (legendAttributes.item(i).getNodeType() == Node.ATTRIBUTE_NODE) {
                                Node an = legendAttributes.item(i);
                                if (an instanceof Attr) {
                                    Attr attr = (Attr)an;
                                    legend.setAttributeNS(null, attr.getName(), attr.getValue());
                                }
                            }
                        }
                    }
                  
                    if (shapeAttribute != null) {
                        attributeGroups = getAttributeGroupForType(root, SHAPE);
                        String existingId = attributeGroups.getAttributeNS(null, "id");
                        if ((existingId == null) || existingId.isEmpty()) {
                            attributeGroups.setAttributeNS(null, "id", id);
                            existingId = id;
                        }    
                        // Two sections are created together, and only when the legend has none. A
                        // color group gets a source only when this shape branch created the pair
                        // during the same call.
                        if (!hasLegendSection(legend)) {
                            legendSectionShape = root.getOwnerDocument()
                                .createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "legendSection");
                            legendSectionShape.setPrefix("dvtm");
                            legend.appendChild(legendSectionShape);
                        
                            legendSectionColor = root.getOwnerDocument()
                                .createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "legendSection");
                            legendSectionColor.setPrefix("dvtm");
                            legend.appendChild(legendSectionColor);
                        }
                        if (legendSectionShape != null) {
                            legendSectionShape.setAttributeNS(null, "source", existingId);
                        }
                      
                        // The attribute name is turned into EL on var, resolved against the
                        // structure definition.
                        String EL = ADFmUtilsCore.getELfromAttribute(shapeAttribute, var, getStructureDefinition(params));
                        attributeGroups.setAttributeNS(null, "value", EL);
                        // Index 1 is the shape layer in the color-then-shape order, so the series
                        // edge must hold at least two layers here.
                        String seriesLabel = series.get(1).getItemLabel();
                        if (seriesLabel != null && seriesLabel.length() > 0) {
                            seriesLabel = ADFmUtilsCore.getELfromAttribute(seriesLabel, var, getStructureDefinition(params));
                            attributeGroups.setAttributeNS(null, "label", seriesLabel);
                        }
                        // appendChild attaches a new group, or moves a found one from its current
                        // parent, under the marker.
                        chartDataItem.appendChild(attributeGroups);
                    }
                    if (colorAttribute != null) {
                        attributeGroups = getAttributeGroupForType(root, COLOR);
                        String existingId = attributeGroups.getAttributeNS(null, "id");
                        if ((existingId == null) || existingId.isEmpty()) {
                            // The color group gets its own "ag2" id. Without it, the color group
                            // could get the same id already given to the shape group above.
                            id = params.getDtContext().generateUniqueIdForView(ATTRIBUTE_GROUP_ID_PREFIX2);
                            attributeGroups.setAttributeNS(null, "id", id);
                            existingId = id;
                        }
                        if (legendSectionColor != null) {
                            legendSectionColor.setAttributeNS(null, "source", existingId);
                        }
                       
                        String EL = ADFmUtilsCore.getELfromAttribute(colorAttribute, var, getStructureDefinition(params));
                        attributeGroups.setAttributeNS(null, "value", EL);
                        String seriesLabel = series.get(0).getItemLabel();
                        if (seriesLabel != null && seriesLabel.length() > 0) {
                            seriesLabel = ADFmUtilsCore.getELfromAttribute(seriesLabel, var, getStructureDefinition(params));
                            attributeGroups.setAttributeNS(null, "label", seriesLabel);
                        }
                        chartDataItem.appendChild(attributeGroups);
                    }
                }
            }
    }

    /**
     * Returns the first attributeGroups under root whose type equals typeValue exactly. Otherwise
     * it returns a new, detached dvtm:attributeGroups carrying that type, which the caller must
     * attach. After the cleanup in configureSeriesEdges has removed the old groups, the search
     * finds none and a new element is made.
     */
    private Element getAttributeGroupForType(Element root, String typeValue) {
        Element attributeGroups = null;
        NodeList agNodes = root.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "attributeGroups");
        if (agNodes != null && agNodes.getLength() > 0) {
            for (int i = 0; i < agNodes.getLength(); i++) {
                String type = ((Element)agNodes.item(i)).getAttributeNS(null, "type");
                if (typeValue.equals(type)) {
                    attributeGroups = (Element)agNodes.item(i);
                    break;
                }
            }
        }
        if (attributeGroups == null) {
            attributeGroups = root.getOwnerDocument()
                .createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "attributeGroups");
            attributeGroups.setPrefix("dvtm");
            attributeGroups.setAttributeNS(null, "type", typeValue);
        }
        return attributeGroups;
    }

    /**
     * True when the legend is non-null and has at least one legendSection descendant.
     */
    private boolean hasLegendSection(Element legend) {
        boolean legendHasSection = false;
        if (legend != null) {
            NodeList section = legend.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "legendSection");
            if (section != null && section.getLength() > 0) {
                legendHasSection = true;
            }
        }
        return legendHasSection;
    }

    /**
     * Looked up from the model provider again on every call.
     */
    private StructureDefinition getStructureDefinition(BinderParams<ChartOptions> params) {
        return CommonDVTBinderHelper.getStructuredDefinition(params.getModelProvider());
    }

    /**
     * A constant true, which makes the cleanup branch in configureSeriesEdges unconditional.
     */
    private boolean getAttributeGroupsChanged() {
        return true;
    }

    /**
     * Treats the last groups-edge entry as the rowset layer and every earlier entry as a group
     * attribute. Groups [Year, Region, rowset] write the ids of Year and Region. If only the
     * rowset is present, group is set to the series ids instead. An empty groups edge writes
     * nothing.
     */
    protected void configureGroupEdges(Element chartElement, Element chartDataItem, BinderParams<ChartOptions> params) {
        String var = chartElement.getAttribute("var");
        List<LayerDefinition> groupItems = params.getOptions().getBindingOptions().getGroupsEdge();
        if (groupItems.size() >= 1) {
            int n = groupItems.size();
            List<LayerDefinition> groupItemCopy = new ArrayList<LayerDefinition>();
            groupItemCopy.addAll(groupItems);
            // A copy is used so that dropping the trailing rowset layer leaves the options list
            // untouched.
            groupItemCopy.remove(n-1); 
            if (groupItemCopy.size() > 0) {
                String groupIds = getIdsFromItemList(groupItemCopy, var, getStructureDefinition(params));
                String groupLabels = getLabelsFromItemList(groupItemCopy, var, getStructureDefinition(params));
                // When labels exist, groupId holds the ids and group holds the labels. Otherwise
                // group holds the ids and any stale groupId is removed, which matches how
                // populateOptions reads them back.
                if (groupLabels != null && !groupLabels.isEmpty()) {
                    chartDataItem.setAttributeNS(null, "groupId", groupIds);
                    chartDataItem.setAttributeNS(null, "group", groupLabels);
                } else {
                    chartDataItem.setAttributeNS(null, "group", groupIds);
                    chartDataItem.removeAttributeNS(null, "groupId");
                }
            } else {
                 List<LayerDefinition> series =
                      params.getOptions().getBindingOptions().getSeriesEdge();
                String seriesAttrs = getIdsFromItemList(series, var, getStructureDefinition(params));
                // if there is no grouping attribute, use the series as grouping for consistency
                chartDataItem.setAttributeNS(null, "group", seriesAttrs);
                chartDataItem.removeAttributeNS(null, "groupId");
            }
            LayerDefinition axisLayer = groupItems.get(n-1);
            // Each data item is passed to the subclass with its index as full EL. For example, var
            // "row" and value "Sales" become "#{row.Sales}".
            if ((Object)axisLayer instanceof RowsetDataLayerDefinition) {
                RowsetDataLayerDefinition rowSetDefLayer = (RowsetDataLayerDefinition)(Object)axisLayer;
                for (int i = 0; i < rowSetDefLayer.getDataItems().size(); i++) {
                    DataItemDefinition dataItemDef =
                        (DataItemDefinition)rowSetDefLayer.getDataItems().get(i);
                    String attrValue = dataItemDef.getValue();
                    String attrFullValue = "#{" + var + "." + attrValue + "}";
                    addAttributeForDataItemDefinition(i, attrFullValue, chartDataItem);
                }
            }
        }
    }
    
    /**
     * Local name of the marker element. populateOptions and configureEdges both look it up, and
     * subclasses may override it.
     */
    protected String getChartDataItemLocalName() {
        return "chartDataItem";
    }

    /**
     * Resolves value to an attribute name through the structure definition and adds it as a data
     * item. A null or empty value adds nothing.
     */
    protected void addDataItemDefinition(BinderParams<ChartOptions> params, String value 
                                         ,RowsetDataLayerDefinition rowSetDef) {
        if ((value != null) && !value.isEmpty()) {
            String attributeName = 
                ADFmUtilsCore.getAttributeName(getStructureDefinition(params), value, 
                                               ADFmUtilsCore.AttributeDefinitionTypes.ALL);
            DataItemDefinition dataItemDef = new DataItemDefinition(attributeName);
            rowSetDef.addDataItem(dataItemDef);
        }
    }
    
    /**
     * Writes one data item's EL onto the marker. index is its position among the rowset layer's
     * data items.
     */
    protected abstract void addAttributeForDataItemDefinition(int index, String attrFullValue, 
                                                              Element chartDataItem);
    
    /**
     * Called from populateOptions with the first marker, to fill the rowset layer's data items.
     */
    protected abstract void addDataItemDefinitions(BinderParams<ChartOptions> params, Element marker,
                                                   RowsetDataLayerDefinition rowSetDefLayer);    
}
