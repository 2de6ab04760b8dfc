/*
 * Reads and writes the spark-chart form of a chart binding. populateOptions reads the chart's
 * "type" attribute and the value and floatValue EL of its first data item back into
 * SparkChartOptions, matching each name against the model provider's attribute definitions.
 * configureEdges goes the other way: it writes the subtype and "#{row.name}" EL onto a data item
 * kept inside a "dataStamp" facet. getAllCurrentlyUsedAttributeNames reports the attributes
 * currently chosen. configureEdges expects the options to be SparkChartOptions with a value
 * attribute already set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SparkChartPattern extends ChartPattern
{
   
  /**
   * Attribute name for the second, optional attribute; populateOptions reads it and configureEdges
   * writes it.
   */
  private static final String FLOAT_VALUE = "floatValue";

  @Override
  public SparkChartOptions createOptions(CreatorParams<ChartOptions> params)
  {
    return new SparkChartOptions();
  }
  
  @Override
  protected String getLocalName(CreatorParams<ChartOptions> params)
  {
    return ChartType.SPARKCHART.toString();
  }

  @Override
  protected Collection<String> getAllCurrentlyUsedAttributeNames
                                              (BinderParams<ChartOptions> params)
  {
    // LinkedHashSet keeps the order value then floatValue, and keeps one entry if both name the
    // same attribute.
    Collection<String> toReturn = new LinkedHashSet<String>();
    // Options of any other type yield an empty collection.
    if (params.getOptions() instanceof SparkChartOptions)
    {
      SparkChartOptions sparkChartOptions = (SparkChartOptions)params.getOptions();
      if (sparkChartOptions.getValue() != null)
        toReturn.add(sparkChartOptions.getValue().getName());
      if (sparkChartOptions.getFloatValue() != null)
        toReturn.add(sparkChartOptions.getFloatValue().getName());
    }
    return toReturn;
  }
  
  @Override
  protected void populateOptions(BinderParams<ChartOptions> params, ChartOptions options, Element sparkChart) {
    if (sparkChart != null) {
      // getAttributeNS returns an empty string for a missing attribute, so this check keeps an
      // absent "type" from becoming an empty subtype.
      if(sparkChart.getAttributes().getNamedItem("type") != null){
        String subType = sparkChart.getAttributeNS(null, "type");
        SparkChartOptions sparkChartOptions = (SparkChartOptions)options;
        sparkChartOptions.setSubType(subType);
      }
      // getElementsByTagNameNS searches every descendant, so the first matching data item anywhere
      // under the chart is the one read.
      Element sparkDataItem = (Element)sparkChart.getElementsByTagNameNS(
                    "http://xmlns.oracle.com/adf/mf/amx/dvt", getChartDataItemLocalName()).item(0);
      if (sparkDataItem != null) {
        String floatValueEL = null;
        String floatValue = null;
        String valueEL = sparkDataItem.getAttribute("value");
        // Uses the same "row" variable that configureEdges writes into the EL.
        String value = CommonDVTBinderHelper.getAttrNameFromEL(valueEL, "row");
        AttributeDefinition item = findAttributeDefinitionWithValue(params.getModelProvider(), value);
        // When no definition matches, the option keeps whatever value it already had.
        if (item != null) {
          SparkChartOptions sparkChartOptions = (SparkChartOptions)options;
          sparkChartOptions.setValue(item);
        }
        floatValueEL = sparkDataItem.getAttribute(FLOAT_VALUE);
        floatValue = CommonDVTBinderHelper.getAttrNameFromEL(floatValueEL, "row");
        item = findAttributeDefinitionWithValue(params.getModelProvider(), floatValue);
        if (item != null) {
          SparkChartOptions sparkChartOptions = (SparkChartOptions)options;
          sparkChartOptions.setFloatValue(item);
        }
      }
    }
  }
  
  /**
   * Does a linear scan with an exact, case-sensitive name match, and the first match wins; a null
   * name or provider gives null.
   */
  private AttributeDefinition findAttributeDefinitionWithValue(ModelProvider modelProvider, String value) {
    if (value != null && modelProvider != null) {
      List<AttributeDefinition> allAttDefs = 
        CommonBinderHelper.getAttributeDefinitions(CommonDVTBinderHelper.getDefinition(modelProvider));
      for (AttributeDefinition attributeDefinition : allAttDefs) {
        if (value.equals(attributeDefinition.getName()))
          return attributeDefinition;
      }
    }
    return null;
  }

  @Override
  protected void configureEdges(Element chartElement, BinderParams<ChartOptions> params, Element facetElement)
  {
    // The cast assumes the binder passed SparkChartOptions.
    SparkChartOptions sparkChartOptions = (SparkChartOptions)params.getOptions();
    if( sparkChartOptions.getSubType() != null ) {
      chartElement.setAttributeNS(null, "type", sparkChartOptions.getSubType());
    }
    Element facetDataStamp = null;
    // Searches all descendant amx facets; if several are named "dataStamp", the last one and its
    // data item are used.
    NodeList facets = chartElement.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx", "facet");
    Element sparkDataItem = null;
    for(int i = 0; i < facets.getLength(); i ++) {
      Element facet = (Element)facets.item(i);
      if("dataStamp".equals(facet.getAttribute("name"))) {
        facetDataStamp = facet;
        sparkDataItem = (Element)facetDataStamp.getElementsByTagNameNS(
                           "http://xmlns.oracle.com/adf/mf/amx/dvt", getChartDataItemLocalName()
                                   ).item(0);
      }
    }
    // Creates the facet when none exists, so the data item always has a parent.
    if( facetDataStamp == null ) {
      facetDataStamp = chartElement.getOwnerDocument().createElementNS(
        "http://xmlns.oracle.com/adf/mf/amx", "facet");
      facetDataStamp.setAttributeNS(null, "name", "dataStamp");
      chartElement.appendChild(facetDataStamp);
    }
    // A new data item is detached until it is appended at the end of this method.
    if(sparkDataItem == null ) {
      String dvtMobileNameSpace = "http://xmlns.oracle.com/adf/mf/amx/dvt";  
      sparkDataItem = chartElement.getOwnerDocument().createElementNS(
        dvtMobileNameSpace, getChartDataItemLocalName()); 
    }
    AttributeDefinition attrDef = sparkChartOptions.getValue();
    // A value attribute is required here, since getName is called on it directly.
    String firstComboValue = attrDef.getName();
    String secondComboValue = null; 
    attrDef = sparkChartOptions.getFloatValue();
    if(attrDef != null){
      secondComboValue = attrDef.getName();
    }
    // For example, a value attribute named "sales" produces "#{row.sales}".
    StringBuffer sb = new StringBuffer();
    sb.append("#{");
    sb.append("row");
    sb.append(".");
    sb.append(firstComboValue);
    sb.append("}");
    // Append the created EL to the DataItem element
    sparkDataItem.setAttributeNS(null, "value", sb.toString());
    // With no floatValue chosen, a floatValue attribute already on a reused item is left
    // unchanged.
    if(secondComboValue != null) {
      sb= new StringBuffer();
      sb.append("#{");
      sb.append("row");
      sb.append(".");
      sb.append(secondComboValue);
      sb.append("}");
      sparkDataItem.setAttributeNS(null, FLOAT_VALUE, sb.toString());
    }
    // Attaches a new item; an item that already exists is moved to be the last direct child of the
    // facet.
    facetDataStamp.appendChild(sparkDataItem);
  }
  
  /**
   * Both reading and writing use this name, so a subclass that overrides it keeps the two
   * directions consistent.
   */
  protected String getChartDataItemLocalName() {
    return "sparkDataItem";  
  }    
}
