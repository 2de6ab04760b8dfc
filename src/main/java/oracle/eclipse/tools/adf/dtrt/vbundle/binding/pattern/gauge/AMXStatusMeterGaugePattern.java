/*
 * Creates, binds and reads back an AMX status meter gauge element in the dvtm namespace. create
 * emits a bare statusMeterGauge inside a fragment. bind then shapes the bound element from the
 * options: the metricLabel child, the common gauge attributes through CommonGaugeHelper.bind2,
 * orientation, and thresholds. generateOptions does the reverse on an existing element, and
 * createOptions builds starting options from the model definition. All four share
 * BaseCommonGaugeOptionsWithThresholds wrapping AMXStatusMeterGaugeExtendedProperties.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge;

import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.dvt.binding.pattern.gauge.CommonGaugeHelper;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

public class AMXStatusMeterGaugePattern extends BasePattern<BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties>>
{
  private static final String ATTRIBUTE_ORIENTATION = "orientation";
  
  public CreatorResult create(CreatorParams<BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties>> params)
  {
    Document doc = params.getOwnerDocument();
    DocumentFragment fragment = doc.createDocumentFragment();

    // No attributes or children are set here, so the fragment holds this one empty element.
    Element statusMeterGauge = doc.createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "statusMeterGauge");
    // Setting the prefix makes the tag serialize as dvtm:statusMeterGauge, since createElementNS
    // was given an unprefixed name.
    statusMeterGauge.setPrefix("dvtm");
    fragment.appendChild(statusMeterGauge);
    
    return new CreatorResult(fragment);
  }

  public BinderResult bind(BinderParams<BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties>> params)
  {
    Element gauge = getSingleBindRoot(params.getBindRoots());
    BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties> options =  params.getOptions();
    
    // findOrCreateElement ensures a metricLabel element exists before the check. The label ends up
    // present with rendered="true" only when the option is on; otherwise it is removed from gauge.
    Element amxGaugeMetricLabel = CommonDVTBinderHelper.findOrCreateElement(gauge, "metricLabel");
    if(options.isRenderMetricLabel())
    {
      amxGaugeMetricLabel.setAttributeNS(null, "rendered", "true");
    }
    else
    {
      gauge.removeChild(amxGaugeMetricLabel);
    }
    
    // Orientation and thresholds are written only when this reports OK. Any other result is
    // returned as is, with the metricLabel change already applied.
    BinderResult result = CommonGaugeHelper.bind2(params);
    if(result.equals(BinderResult.OK))
    {
      String orientationVal = options.getExtendedProperties().getOrientation();
      // A null orientation leaves any existing attribute on the element untouched rather than
      // clearing it.
      if(orientationVal != null)
        DvtPatternOptionsUtils.setAttribute(gauge, ATTRIBUTE_ORIENTATION, orientationVal);  
      
      // The threshold helper's result becomes the result of bind.
      return CommonDVTBinderHelper.addThresholdElement(gauge, params, params.getOptions());
    }
    
    return result;
  }

  @Override
  public BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties> generateOptions(BinderParams<BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties>> params)
  {
    Element gauge = getSingleBindRoot(params.getBindRoots());
    
    BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties> options = 
      new BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties>(new AMXStatusMeterGaugeExtendedProperties());
    // Common gauge settings are read first, then the metric label flag, thresholds and orientation
    // are added onto the same options object.
    CommonGaugeHelper.populateOptions2(params, options, gauge);
    
    Element amxGaugeMetricLabel = CommonDVTBinderHelper.getExistingElement(gauge, "metricLabel");
    if(amxGaugeMetricLabel != null)
    {
      String val = CommonBinderHelper.getAttribute(amxGaugeMetricLabel, "rendered");
      // A missing label element, or any value other than "true", leaves the flag as
      // populateOptions2 left it.
      if("true".equals(val))
        options.setRenderMetricLabel(true);
    }
    
    // Populate threshold
    CommonDVTBinderHelper.populateThresholdsOptions(gauge, params, options);
    
    // Orientation is copied only when the attribute is present, matching how bind writes it.
    String val = CommonBinderHelper.getAttribute(gauge, ATTRIBUTE_ORIENTATION);
    if(val != null)
      options.getExtendedProperties().setOrientation(val);

    return options;
  }
 
  @Override
  public BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties> createOptions(CreatorParams<BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties>> params)
  {
    BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties> options =
      new BaseCommonGaugeOptionsWithThresholds<AMXStatusMeterGaugeExtendedProperties>(new AMXStatusMeterGaugeExtendedProperties());
    
    // getDefinition's result is used without a null check, so the model provider must yield a
    // definition.
    NamedDefinition def = CommonDVTBinderHelper.getDefinition(params.getModelProvider());
    int defType = def.getDefinitionType();
    // Only attribute or variable definitions that are also AttributeDefinitions preset the metric
    // value; any other definition gives options with no metric.
    if (Definition.TYPE_ATTRIBUTE == defType || Definition.TYPE_VARIABLE == defType)
    {
      if (def instanceof AttributeDefinition)
      {
        AttributeDefinition metricDefinition = (AttributeDefinition) def;
        options.setMetricValue(metricDefinition);
      }
    }
    return options;
  }
}
