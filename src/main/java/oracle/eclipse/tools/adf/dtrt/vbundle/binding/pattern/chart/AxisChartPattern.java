/*
 * Translates between a chart's binding options and the chart data item elements inside its data
 * stamp facet, in both directions. populateOptions reads the existing data items, turning each
 * value expression into a data item of a single rowset series layer and the group expressions into
 * group layers without duplicates. configureEdges does the reverse: it removes the old data items
 * and writes one new element per data item, with value, group and series attributes. Both
 * directions skip the data item work when isNameValuePair() is true, and subclasses can rename the
 * data item element through getChartDataItemLocalName.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import oracle.adf.model.dvt.binding.common.DataItemDefinition;
import oracle.adf.model.dvt.binding.common.LayerDefinition;
import oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXGraphModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * AxisChart pattern implementation. Setup a data item definition.
 */
public abstract class AxisChartPattern extends ChartPattern
{

  @Override
  protected Collection<String> getAllCurrentlyUsedAttributeNames(BinderParams<ChartOptions> params)
  {
    // The attribute names in use are taken from the series and group edges only.
    return getUsedAttributeNamesinEdges(params);
  }


  @Override
  protected void configureEdges(Element chartElement, BinderParams<ChartOptions> params, Element facetDataStamp)
  {
    ChartOptions options = params.getOptions();
    List<LayerDefinition> series = options.getBindingOptions().getSeriesEdge();
    List<LayerDefinition> groups = options.getBindingOptions().getGroupsEdge();

    // clear all defined series on the old value of the DataStamp
    // (the node list is live, so remove from the end)
    NodeList chartDataItems = facetDataStamp.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", getChartDataItemLocalName());
    for (int i = chartDataItems.getLength() - 1; i >= 0; i--)
    {
      facetDataStamp.removeChild(chartDataItems.item(i));
    }

    // The var attribute becomes the prefix of every value expression; with var "row" and data item
    // value "Sales", commitToDataItem writes "#{row.Sales}".
    String var = chartElement.getAttribute("var");
    // Group ids and labels are computed once, so every data item written below gets the same group
    // attributes.
    String groupIds = getIdsFromItemList(groups, var);
    String groupLabels = getLabelsFromItemList(groups, var);

    // In the name-value pair layout the stamp stays empty after the old items are cleared.
    if (!isNameValuePair())
    {
      for (LayerDefinition seriesItem : series)
      {
        // Layers that are not rowset layers contribute no data items.
        if (!((Object) seriesItem instanceof RowsetDataLayerDefinition))
          continue;
        // Each data item definition gets its own element, so a series layer holding three data
        // items yields three chart data items.
        for (DataItemDefinition dataItemDef :  (( RowsetDataLayerDefinition )(Object) seriesItem).getDataItems())
        {
          // create new chartItem
          Element chartDataItem = chartElement.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", getChartDataItemLocalName());
          facetDataStamp.appendChild(chartDataItem);

          // set or add a group
          if (groupLabels != null && !groupLabels.isEmpty())
          {
            // With labels present, ids go to groupId and labels to group; populateOptions reads
            // this back by treating a non-empty groupId together with a group starting with "#{"
            // as a label expression.
            chartDataItem.setAttributeNS(null, "groupId", groupIds);
            chartDataItem.setAttributeNS(null, "group", groupLabels);
          }
          else
          {
            // Without labels the group attribute carries the ids and groupId is not written.
            chartDataItem.setAttributeNS(null, "group", groupIds);
          }

          // commit value
          commitToDataItem(chartElement, chartDataItem, var, dataItemDef.getValue());

          // set the series label
          String label = dataItemDef.getLabel();
          // An explicit label is written as is, the "__NO_LABEL" marker becomes an empty series,
          // and a missing label falls back to the binding's hint expression, for example binding
          // "Sales1" and value "Amount" give "#{bindings.Sales1.hints.Amount.label}".
          if (label != null && !label.equals(""))
          {
            // if it's a __NO_LABEL string, then don't set the label
            if (label.equals("__NO_LABEL"))
              label = "";
          }
          else
          {
            // set the default label using the binding name and data item value
            ControlBinding binding = getCtrlObject(params);
            // A binding is only available when the model provider is an AMX graph model provider.
            if (binding != null)
            {
              String bindingName = binding.getId();
              label = "#{bindings." + bindingName + ".hints." + dataItemDef.getValue() + ".label}";
            }
            
          }
          chartDataItem.setAttributeNS(null, "series", label);
        }
      }
    }
  }
  
  private void commitToDataItem(Element root, Element dataStamp, String var, String seriesItem)
  {
    dataStamp.setAttributeNS(null, "value", "#{" + var + "." + seriesItem + "}");
  }

  @Override
  protected void populateOptions(BinderParams<ChartOptions> params, ChartOptions options, Element chartElement)
  {
    ChartBindingOptions bindingOptions = options.getBindingOptions(); 
    List<LayerDefinition> seriesEdges = new ArrayList<LayerDefinition>();
    List<LayerDefinition> groupEdges = new ArrayList<LayerDefinition>();
    
    // find the facets > <amx:xyDataStamp>
    Element facetDataStamp = getFacetDataStamp(chartElement);
    // Without a data stamp facet the options are left unchanged.
    if (facetDataStamp == null)
      return;
      
    NodeList chartDataItems =  facetDataStamp.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", getChartDataItemLocalName());
    String value = null;
    // collect all the data items into a list of rowSetDataLayer
    List<String> groupValues = new LinkedList<String>();
    String varString = chartElement.getAttribute("var");
    if (varString == null)
         varString = "row";
    
    if (!isNameValuePair())
    {
      // in the simple case just one data item ...
      RowsetDataLayerDefinition rowSetDataLayerDef = new RowsetDataLayerDefinition();
      ((List) seriesEdges).add(rowSetDataLayerDef);
    /*  <amx:chartDataItem value="#{row.Cate2Sales}" 
                       series="Cate2"
                       group="#{row.Month}"/>
        <amx:chartDataItem value="#{row.Cate3Sales}" 
                           series="Cate3"
                           group="#{row.Month}"/>...*/
      for (int i =0; i < chartDataItems.getLength(); i++)
      {
        Element chartDataItem = (Element)chartDataItems.item(i);
        
        // set series
        String groupYValue = chartDataItem.getAttribute("value");
        if (groupYValue != null)
        {
          // set value
          value = CommonDVTBinderHelper.getAttrNameFromEL(groupYValue, varString);
          DataItemDefinition dataItemDef = new DataItemDefinition(value);
          rowSetDataLayerDef.addDataItem(dataItemDef);

          // set label
          String seriesString = chartDataItem.getAttribute("series");

          // add the CD label in case there are labels from the CF binding
          ControlBinding binding = CommonBinderHelper.getExistingBinding(chartElement, params);
          if (binding != null)
          {
            String bindingName = binding.getId();
            String defLabel = "#{bindings." + bindingName + ".hints." + value + ".label}";
            // The stored label is the series text when it differs from the generated hint
            // expression, null when it equals it, and "__NO_LABEL" when the series is empty,
            // matching the three cases configureEdges writes back.
            if (seriesString != null && !seriesString.isEmpty())
            {
              if (!seriesString.equals(defLabel))
              {
                // only set the label if it's not what is generated from the CF bindings
                dataItemDef.setLabel(seriesString);
              }
              else
                dataItemDef.setLabel(null); // doesn't need it since it's auto-generated
            }
            else
              dataItemDef.setLabel("__NO_LABEL");
          }
        }

        String groupIds = chartDataItem.getAttribute("groupId");
        String groups = chartDataItem.getAttribute("group");
        
        // set the groups
        boolean haveLabels = false;
        // A non-empty groupId with an EL group means the group holds labels; a non-empty groupId
        // with a non-EL group ignores group; no groupId means group itself holds the ids.
        if (groupIds != null && groupIds.length() != 0)
        {
          if (groups != null && groups.startsWith("#{"))
          {
            haveLabels = true;
          }
        }
        else
        {
          // reverse it
          groupIds = groups;
        }
        
        // The label list is read by the same index as the id list, so both expressions must name
        // their attributes in the same order.
        List<String> idValues = CommonDVTBinderHelper.getAttrNamesFromLabelEL(groupIds, varString);
        List<String> labelValues = null;
        if (haveLabels)
        {
          labelValues = CommonDVTBinderHelper.getAttrNamesFromLabelEL(groups, varString);
        }
        
        // add the groupEdge #{row.Group},
        String _label = null;
        for (int j = 0; j < idValues.size(); j++)
        {
          String _id = idValues.get(j);
          if (haveLabels && labelValues != null)
          {
            _label = labelValues.get(j);
          }

          if (!groupValues.contains(_id))
          {
            LayerDefinition layerDef = new LayerDefinition(_id);
            groupEdges.add(layerDef);
            // The label attribute is only set when it names a different attribute than the id.
            if (_label != null && !_label.equals(_id))
              layerDef.setLabelAttribute(_label); // only set labels that are not the same
            groupValues.add(_id);
          }
        }
      }
      
      // The collected edges replace any edges already held by the binding options.
      bindingOptions.setGroupsEdge(groupEdges);
      bindingOptions.setSeriesEdge(seriesEdges);
    }

  }


  protected String getChartDataItemLocalName()
  {
    return "chartDataItem";
  }
  

  /**
   * Returns null for any other kind of model provider, which leaves unlabeled series without a
   * default label.
   */
  private static CtrlValue getCtrlObject(BinderParams<ChartOptions> params)
  {
    ModelProvider modelProvider = params.getModelProvider();
    if (modelProvider instanceof AMXGraphModelProvider)
    {
      AMXGraphModelProvider amxModelProvider = ( AMXGraphModelProvider )modelProvider;
      return amxModelProvider.getCtrlObject();
    }
    return null;                  
  }   

}
