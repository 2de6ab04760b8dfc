/*
 * Translates gauge binding options into gauge markup and page-definition control bindings, and
 * reads that markup and those bindings back into options. There are two parallel paths. bind2 and
 * populateOptions2 serve CommonGaugeOptions for the dial, LED, rating and status meter gauges,
 * while bind and populateOptions serve GaugeOptions for the generic gauge element with its top and
 * bottom labels. Each bind path first asks isStampedGauge whether the gauge is stamped inside a
 * table. Stamped gauges get EL expressions over the table's iterator variable, and other gauges
 * get their own control bindings in the page definition. The getCtrlValue lookups connect the
 * markup to the page definition by turning an attribute's EL expression into a binding id.
 */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.dvt.binding.pattern.options.BindingOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.options.GaugeBindingOptions;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.adfdtinternal.dvt.datapresdt.binding.utils.DvtDataBindingDtCoreUtils;
import oracle.adfdtinternal.dvt.datapresdt.binding.utils.GaugeBindingUtilsCore;
import oracle.adfdtinternal.dvt.datapresdt.dnd.DvtCoreProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.GaugeModelProvider;
import oracle.adfdtinternal.model.dvt.ADFmUtilsCore;
import oracle.adfdtinternal.model.dvt.objects.CtrlGauge;
import oracle.adfdtinternal.model.dvt.objects.DvtBaseElementObject;
import oracle.adfdtinternal.model.dvt.objects.GaugeDataMap;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper class for Dial Gauge, LED Gauge, Rating Gauge and Status Meter.
 * It is used by their respective creator and binders
 * because all these 4 gauges binder options have common settings
 * and can reuse the common creator and binder.
 */
public class CommonGaugeHelper {
  /**
   * Local name given to the element that bind creates when the bind root holds no usable gauge
   * element.
   */
  public static final String GAUGE = "gauge";
  /**
   * Namespace of the gauge, gaugeThreshold, topLabel and bottomLabel elements that this helper
   * creates and searches for.
   */
  private static final String AMX_DVT_NAMESPACE =
    "http://xmlns.oracle.com/adf/mf/amx/dvt";
  /**
   * Prefix given to label elements created by findOrCreateLabel; threshold elements created in
   * bind2 get the prefix dvt instead.
   */
  private static final String AMX_DVT_PREFIX = "dvtm";
  /**
   * Attribute name cleared on existing threshold elements at the start of bind2, before their
   * maxima are written again from the options.
   */
  private static final String ATTR_MAX_VALUE = "maxValue";
  private static final String ATTR_MIN_VALUE = "minValue";
  /**
   * Namespace of the clientListener and showPopupBehavior children that bind2 removes and
   * re-creates and populateOptions2 reads.
   */
  private static final String AMX_NAMESPACE = "http://xmlns.oracle.com/adf/mf/amx";
  
  
  /**
   * Writes the options onto the gauge element and its bindings, returning OK on both branches.
   * Existing min and max bindings, threshold maxValue attributes, and listener and popup children
   * are cleared first, so each call rebuilds them from the options instead of stacking duplicates.
   * Stamped gauges get EL expressions over the iterator variable of the enclosing tree binding.
   * Other gauges get control bindings that are found or created from the metric binding.
   */
  public static BinderResult bind2(BinderParams<? extends CommonGaugeOptions> params) {
    CommonGaugeOptions options = params.getOptions();
    Document document = params.getOwnerDocument();
    Map<String, Object> properties = params.getProperties();


    // Decided before the element is touched, because the answer selects between the two branches
    // below and nothing in between changes it.
    boolean isStampedGauge = isStampedGauge(params);
    Element gauge = DvtPatternOptionsUtils.getRootElement(params);
    
    // A null id marks a gauge that was never bound. The generated id goes onto both the element
    // and the options, so the two agree when applyChanges runs later.
    if (options.getId() == null) {
      //make a new id value and set it on the options
      String gaugeId = params.getDtContext().generateUniqueIdForView(gauge.getLocalName());
      DvtPatternOptionsUtils.setAttribute(gauge, "id", gaugeId);
      options.setId(gaugeId);
    }
    
    // always remove maxValue back to static attribute node
    // if it is a thresholds gauge
    if (supportsThresholds(gauge) && options instanceof  CommonGaugeWithThresholdOptions) {
      NodeList nodes = gauge.getElementsByTagNameNS(AMX_DVT_NAMESPACE, 
                                                    "gaugeThreshold");
      if (nodes != null && nodes.getLength() > 0) {
        for (int i = 0; i < nodes.getLength(); i++) {
            Element nodeElement = (Element) nodes.item(i);
            DvtPatternOptionsUtils.safeDelete(nodeElement, params, ATTR_MAX_VALUE);
        }
      }
    }
    // always delete clientListener for now first and then add it back
    // if needed
    NodeList listeners = gauge.getElementsByTagNameNS(AMX_NAMESPACE, "clientListener");
    // Existing listeners are removed on every call. Because of this, the stamped branch, which
    // returns before the re-adding code, leaves the gauge with no clientListener at all.
    if (listeners != null && listeners.getLength() > 0) {
      // walk backwards because the node list is live
      for (int i = listeners.getLength() - 1; i >= 0; i--) {
        gauge.removeChild(listeners.item(i));
      }
    }
    // Popup behaviours are cleared the same way. Only the non-stamped branch re-creates one, and
    // only when hasShowPopupBehaviorOptions finds a setting worth writing.
    listeners = gauge.getElementsByTagNameNS(AMX_NAMESPACE, "showPopupBehavior");
    if (listeners != null && listeners.getLength() > 0) {
      for (int i = listeners.getLength() - 1; i >= 0; i--) {
        gauge.removeChild(listeners.item(i));
      }
    }

    // Assigned only on the non-stamped branch, where it serves as the base binding for the
    // minimum, maximum and threshold bindings.
    CtrlValue metricBinding;

    // The provider is used only on the non-stamped branch to resolve the drop target's binding and
    // to turn bindings into value expressions.
    DvtCoreProvider provider = (DvtCoreProvider)(params.getModelProvider());

    // The bindings behind the current minValue and maxValue expressions are removed from their
    // containers. If the user clears a bound minimum or maximum, its old control binding is
    // therefore not left behind.
    CtrlValue minBinding = getCtrlValue(gauge, params, "minValue");
    if(minBinding != null){
      minBinding.getBindingContainer().removeControlBinding(minBinding) ;
    }
    
    CtrlValue maxBinding = getCtrlValue(gauge, params, "maxValue");
    if(maxBinding != null){
      maxBinding.getBindingContainer().removeControlBinding(maxBinding);
    }
    
    
    // Stamped gauges live inside a table row and are not given bindings of their own. Their values
    // become EL expressions over the table's iterator variable.
    if (isStampedGauge) {
      GaugeModelProvider modelProvider = (GaugeModelProvider)params.getModelProvider();
      String bindingPrefix = modelProvider.getTableBindingPrefix();
      String itorVar = modelProvider.getIteratorVar();
      
      // useDefaults together with no chosen metric means the gauge was stamped straight onto a
      // field. The value and short description come from expressions that the model provider
      // builds on the base expression.
      if (ADFBindingUtils.hasProperty(properties, "dvt:useDefaults") && options.getMetricValue() == null) {
          //we are bound to a field via the table stamping action
        
        //recalculate the needed field based on the new binding
        String baseExpression = (String)properties.get("primitive:baseExpression");
        String value = modelProvider.createCurrentValueExpression(baseExpression);
        String shortDesc = modelProvider.createShortDescriptionExpression(baseExpression);
        
        // Each gauge options subclass exposes its own extended-properties type, which is why the
        // same block repeats with different casts. A short description the user already set is
        // kept, but the value is overwritten.
        if(options instanceof DialGaugeOptions){
          if(((DialGaugeOptions)options).getExtendedProperties().getShortDesc() == null){
            ((DialGaugeOptions)options).getExtendedProperties().setShortDesc(shortDesc);
          }
          ((DialGaugeOptions)options).getExtendedProperties().setValueAsString(value);
        }
        
        if(options instanceof LedGaugeOptions){
          if(((LedGaugeOptions)options).getExtendedProperties().getShortDesc() == null){
            ((LedGaugeOptions)options).getExtendedProperties().setShortDesc(shortDesc);
          }
          ((LedGaugeOptions)options).getExtendedProperties().setValueAsString(value);
        }
        
        if(options instanceof RatingGaugeOptions){
          if(((RatingGaugeOptions)options).getExtendedProperties().getShortDesc() == null){
            ((RatingGaugeOptions)options).getExtendedProperties().setShortDesc(shortDesc);
          }
          ((RatingGaugeOptions)options).getExtendedProperties().setValueAsString(value);
        }
        
        if(options instanceof StatusMeterGaugeOptions){
          if(((StatusMeterGaugeOptions)options).getExtendedProperties().getShortDesc() == null){
            ((StatusMeterGaugeOptions)options).getExtendedProperties().setShortDesc(shortDesc);
          }
          ((StatusMeterGaugeOptions)options).getExtendedProperties().setValueAsString(value);
        }
      }
      else {
        // Example: a prefix of bindings.EmpView gives EmpView. A prefix with no dot makes indexOf
        // return -1, so substring(0) keeps the whole prefix.
        String bindingId = bindingPrefix.substring(bindingPrefix.indexOf(".")+1);
        // Only a CtrlHier binding is updated here. Any other result, or none, leaves the extended
        // properties as they were before applyChanges.
        CtrlValue binding = (CtrlValue)params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);
        if(binding != null && binding instanceof CtrlHier){
          CtrlHier controlBinding = (CtrlHier)binding;
          
          // Linked sets keep the order in which attributes were chosen and drop repeats. For
          // example, a metric and a maximum bound to the same attribute are added to the node
          // definition once.
          Set<AttributeDefinition> allAttributes = new LinkedHashSet<AttributeDefinition>();
          Set<AttributeDefinition> complexAttributes = new LinkedHashSet<AttributeDefinition>();
          gatherAllAttributes(controlBinding, options, allAttributes, complexAttributes);
          
          // Only the first type binding receives the gathered names, and names it already lists
          // are skipped, so rebinding the same gauge does not duplicate attribute names.
          CtrlHierTypeBinding nodeDefinition = (CtrlHierTypeBinding)controlBinding.getTypeBindings().get(0);
          String[] usedAttributeNames = nodeDefinition.getAttrNames();
          List<String> usedAttrsList = Arrays.asList(usedAttributeNames);
          for(AttributeDefinition _attr:allAttributes){
            if(!usedAttrsList.contains(_attr.getName())){
              nodeDefinition.addAttrName(_attr.getName());
            }
          }
          // Complex attributes are passed separately because gatherAllAttributes split them out by
          // their structure definition; they are not added as plain attribute names.
          ADFmUtilsCore.updateComplexAttributes(controlBinding, new ArrayList<AttributeDefinition>(complexAttributes), nodeDefinition);
          
          // Each chosen attribute becomes an expression over the iterator variable. Below, the
          // value is set unconditionally, but a minimum or maximum is written only when its
          // expression is non-empty, so an unchosen bound keeps its current setting.
          String metricEL = ADFmUtilsCore.makeELExpression(options.getMetricValue(), itorVar);
          String minEL = ADFmUtilsCore.makeELExpression(options.getMinimum(), itorVar);
          String maxEL = ADFmUtilsCore.makeELExpression(options.getMaximum(), itorVar);
          

          if(options instanceof DialGaugeOptions){
            ((DialGaugeOptions)options).getExtendedProperties().setValueAsString(metricEL);
            if(minEL != null && !minEL.isEmpty()){
              ((DialGaugeOptions)options).getExtendedProperties().setMinimumAsString(minEL);
            }
            if(maxEL != null && !maxEL.isEmpty()){
              ((DialGaugeOptions)options).getExtendedProperties().setMaximumAsString(maxEL);
            }
          } 
          
          if(options instanceof LedGaugeOptions){
            ((LedGaugeOptions)options).getExtendedProperties().setValueAsString(metricEL);
            if(minEL != null && !minEL.isEmpty()){
              ((LedGaugeOptions)options).getExtendedProperties().setMinimumAsString(minEL);
            }
            if(maxEL != null && !maxEL.isEmpty()){
              ((LedGaugeOptions)options).getExtendedProperties().setMaximumAsString(maxEL);
            }
          }
          
          if(options instanceof RatingGaugeOptions){
            ((RatingGaugeOptions)options).getExtendedProperties().setValueAsString(metricEL);
            if(minEL != null && !minEL.isEmpty()){
              ((RatingGaugeOptions)options).getExtendedProperties().setMinimumAsString(minEL);
            }
            if(maxEL != null && !maxEL.isEmpty()){
              ((RatingGaugeOptions)options).getExtendedProperties().setMaximumAsString(maxEL);
            }
          }
          
          if(options instanceof StatusMeterGaugeOptions){
            ((StatusMeterGaugeOptions)options).getExtendedProperties().setValueAsString(metricEL);
            if(minEL != null && !minEL.isEmpty()){
              ((StatusMeterGaugeOptions)options).getExtendedProperties().setMinimumAsString(minEL);
            }
            if(maxEL != null && !maxEL.isEmpty()){
              ((StatusMeterGaugeOptions)options).getExtendedProperties().setMaximumAsString(maxEL);
            }
          }
        }
      }
      
      // Called after the extended properties hold the new expressions, so those expressions are in
      // place when the options are applied to the element.
      options.applyChanges(params);

      // Every threshold in the map becomes a new gaugeThreshold element, appended in the map's
      // insertion order. A threshold with a bound attribute gets its maximum as an expression over
      // the iterator variable.
      if (supportsThresholds(gauge) && options instanceof CommonGaugeWithThresholdOptions) {
        LinkedHashMap<GaugeThreshold, AttributeDefinition> thresholds = ((CommonGaugeWithThresholdOptions)options).getThresholds();
        if (thresholds != null) {
          // One base id is generated per call and is shared by every threshold; generateUniqueId
          // is asked for a distinct id against the gauge for each threshold.
          String thrid = params.getDtContext().generateUniqueIdForView("thr");
          for (Map.Entry<GaugeThreshold, AttributeDefinition> entry : thresholds.entrySet()) {
            Element threshold = document.createElementNS(AMX_DVT_NAMESPACE, "gaugeThreshold");
            threshold.setPrefix("dvt");
            gauge.appendChild(threshold);

            GaugeThreshold thresholdOptions = entry.getKey();
            AttributeDefinition _thAttrDef = entry.getValue();
            if (_thAttrDef != null) {
              String maximum = ADFmUtilsCore.makeELExpression(_thAttrDef, itorVar);
              thresholdOptions.setMaximumAsString(maximum);
            }
            // On the stamped path an existing threshold id is kept and only missing ids are
            // generated, unlike the non-stamped path below, which assigns a fresh id every time.
            if (thresholdOptions.getId() == null) {
              String thId = DvtPatternOptionsUtils.generateUniqueId("thr", thrid, gauge);        
              thresholdOptions.setId(thId);
            }
            thresholdOptions.applyChanges(params, threshold);
          }
        }
      }
      // Returns before the clientListener and showPopupBehavior blocks, so stamped gauges never
      // get those children re-created.
      return BinderResult.OK;
    } else {
      //delete the value bindings to avoid duplicate bindings
      deleteValueBindings(gauge, params);

      // Options are applied first, and the value, minValue and maxValue attributes are set
      // afterwards from the bindings found or created below.
      options.applyChanges(params);

      // Starts from the drop target's control binding and prunes accessor iterators that are no
      // longer used before new bindings are derived from it.
      metricBinding = provider.getCtrlObject();
      metricBinding.getBindingContainer();
      ADFmUtilsCore.removeAllUnusedAccessorIterators(metricBinding);

      AttributeDefinition attrDef = options.getMetricValue();
      if (attrDef != null) {

        // When a metric attribute is chosen, the binding found or created for it replaces the
        // provider's binding as the base for the minimum, maximum and threshold bindings below.
        metricBinding = DvtPatternOptionsUtils.findOrCreateControlBinding(metricBinding, attrDef, true);
        DvtPatternOptionsUtils.setAttribute(gauge, "value", provider.getValueExpression(metricBinding));
      }

      // A minimum or maximum is bound only when an attribute is chosen for it; a null choice
      // writes nothing to the element.
      attrDef = options.getMinimum();
      if (attrDef != null) {
        CtrlValue minimumBinding = DvtPatternOptionsUtils.findOrCreateControlBinding(metricBinding, attrDef, false);
        DvtPatternOptionsUtils.setAttribute(gauge, "minValue", provider.getValueExpression(minimumBinding));
      }

      attrDef = options.getMaximum();
      if (attrDef != null) {
        CtrlValue maximumBinding = DvtPatternOptionsUtils.findOrCreateControlBinding(metricBinding, attrDef, false);
        DvtPatternOptionsUtils.setAttribute(gauge, "maxValue", provider.getValueExpression(maximumBinding));
      }

      // Same threshold handling as on the stamped path, except that each bound maximum gets a
      // control binding found or created from the metric binding and is written as that binding's
      // value expression.
      if (supportsThresholds(gauge) && options instanceof CommonGaugeWithThresholdOptions) {
        LinkedHashMap<GaugeThreshold, AttributeDefinition> thresholds = ((CommonGaugeWithThresholdOptions)options).getThresholds();
        if (thresholds != null) {
          String thrid = params.getDtContext().generateUniqueIdForView("thr");
          for (Map.Entry<GaugeThreshold, AttributeDefinition> entry : thresholds.entrySet()) {
            Element threshold = document.createElementNS(AMX_DVT_NAMESPACE, "gaugeThreshold");
            threshold.setPrefix("dvt");
            gauge.appendChild(threshold);

            GaugeThreshold thresholdOptions = entry.getKey();
            AttributeDefinition _thAttrDef = entry.getValue();
            if (_thAttrDef != null) {
              CtrlValue thresholdBinding = DvtPatternOptionsUtils.findOrCreateControlBinding(metricBinding, _thAttrDef, false);
              String maximum = provider.getValueExpression(thresholdBinding);
              thresholdOptions.setMaximumAsString(maximum);
            }
            // Every threshold gets a newly generated id here, replacing any id it carried.
            String thId = DvtPatternOptionsUtils.generateUniqueId("thr", thrid, gauge);
            thresholdOptions.setId(thId);
            thresholdOptions.applyChanges(params, threshold);
          }
        }
      }

      // hasClientListenerOptions needs a non-empty type or method. A single listener is then
      // written carrying both attributes, as they stand in the options.
      if (hasClientListenerOptions(options)) {
        NodeList nodes = gauge.getElementsByTagNameNS(AMX_NAMESPACE,
                                                      "clientListener");
        Element clientListener = null;
        if (nodes != null && nodes.getLength() > 0) {
          // we might have multiple nodes of clientListner for now delete all of them
          for (int i = nodes.getLength() - 1; i >= 0; i--) {
            gauge.removeChild(nodes.item(i));
          }
        }
        clientListener = document.createElementNS(AMX_NAMESPACE, "clientListener"); 
        clientListener.setPrefix("af");
        DvtPatternOptionsUtils.setAttribute(clientListener, "type", options.getClientListenerType());
        DvtPatternOptionsUtils.setAttribute(clientListener, "method", options.getClientListenerMethod());
        gauge.appendChild(clientListener);
      }
      // align is written by enum constant name and disabled as the text true or false;
      // populateOptions2 maps both back when the element is read.
      if (hasShowPopupBehaviorOptions(options)) {
        NodeList nodes = gauge.getElementsByTagNameNS(AMX_NAMESPACE,
                                                      "showPopupBehavior");
        Element showPopupBehavior = null;
        if (nodes != null && nodes.getLength() > 0) {
          // we might have multiple nodes ofPopupBehavior for now delete all of them
          for (int i = nodes.getLength() - 1; i >= 0; i--) {
            gauge.removeChild(nodes.item(i));
          }
        }
        showPopupBehavior = document.createElementNS(AMX_NAMESPACE, "showPopupBehavior"); 
        showPopupBehavior.setPrefix("af");
        DvtPatternOptionsUtils.setAttribute(showPopupBehavior, "triggerType", options.getPopupBehaviorTriggerType());
        DvtPatternOptionsUtils.setAttribute(showPopupBehavior, "popupId", options.getPopupBehaviorId());
        DvtPatternOptionsUtils.setAttribute(showPopupBehavior, "align", options.getPopupBehaviorAlign().name());
        DvtPatternOptionsUtils.setAttribute(showPopupBehavior, "alignId", options.getPopupBehaviorAlignId());
        DvtPatternOptionsUtils.setAttribute(showPopupBehavior, "disabled", String.valueOf(options.isPopupBehaviorDisabled()));
        gauge.appendChild(showPopupBehavior);
      }
    }
    return BinderResult.OK;
  }
  
  
  /**
   * Resolves the binding named by the element's value expression and calls safeDeleteBindingOnly
   * only when such a binding exists, so an unbound element is left as it is.
   */
  public static void deleteValueBindings(Element root, BinderParams<? extends CommonGaugeOptions> params) {
    CtrlValue ctrlObject = getCtrlValue(root, params);
    if (ctrlObject != null) {
      DvtPatternOptionsUtils.safeDeleteBindingOnly(root, params);
    }
  }

  /**
   * Reverse of bind2: fills the options from the element's attributes, its threshold children, its
   * first clientListener and its first showPopupBehavior. Attribute definitions come either from
   * the CtrlAttrs binding named in each expression or from the structure definition of an
   * enclosing table's tree binding.
   */
  public static CommonGaugeOptions populateOptions2(BinderParams<? extends CommonGaugeOptions> params,
                                                   CommonGaugeOptions options,
                                                   Element gauge) {

    List<String> gaugePackages = new ArrayList<String>();
    gaugePackages.add("oracle.adfdt.view.dvt.binding.pattern.gauge");
    gaugePackages.add("oracle.adfdt.view.dvt.binding.pattern.common");

    // populateAttributesAndChildTags processes all the other attributes as simple values
    ((ComplexExtendedProperties)(options.getExtendedProperties())).populateAttributesAndChildTags(gauge, gaugePackages);

    // The id is read back so that bind2 does not generate a new one for an element that already
    // has an id.
    options.setId(DvtPatternOptionsUtils.getAttribute(gauge, "id"));
    
    // Stays null when the gauge has its own value binding, so the table fallback below is used
    // only for gauges without one, such as stamped gauges.
    StructureDefinition tableSD = null;
    CtrlValue ctrlValue = getCtrlValue(gauge, params, "value");
    if(ctrlValue == null){
      
      // af:table is searched first and af:simpleTable only when no af:table parent is found.
      Element table = DvtPatternOptionsUtils.findParent(gauge, "af:table");
      if(table == null){
        table = DvtPatternOptionsUtils.findParent(gauge, "af:simpleTable");
      }
      if(table != null){
        String tableValueEL = DvtPatternOptionsUtils.getAttribute(table, "value");
        // Only an EL table value can name a binding. Its binding is treated as a CtrlHier, and the
        // iterator's structure definition is what the raw expressions are matched against.
        if(ADFmUtilsCore.isELExpression(tableValueEL)){
          String bindingId = JSFExpressionUtils.getBindingIdFromExpression(tableValueEL);
          if(bindingId != null){
            CtrlHier tableBinding = (CtrlHier)params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);
            if(tableBinding != null){
              tableSD = tableBinding.getIteratorBinding().getDefinition();
            }
          }
        }
      }
    }
    
    if (ctrlValue instanceof CtrlAttrs) {
      DefinitionContainer definitionContainer = ctrlValue.getAttributeDefinitions();
      // Only the first attribute name is read, so a binding that lists several attributes reports
      // just the first one as the metric.
      String attrName = ((CtrlAttrs)ctrlValue).getAttrNames()[0];
      Definition definition = definitionContainer.find(attrName);
      if (definition != null && definition instanceof AttributeDefinition) {
        options.setMetricValue((AttributeDefinition)definition);
      }
    } else if(tableSD != null){
      String valueEL = DvtPatternOptionsUtils.getAttribute(gauge, "value");
      AttributeDefinition value = ADFmUtilsCore.getAttributeDefinition(tableSD, valueEL, ADFmUtilsCore.AttributeDefinitionTypes.ALL);
      options.setMetricValue(value);
    }

    // The table fallback for maximum and minimum depends on tableSD, which is set only when the
    // value has no binding. For example, a gauge with a bound value but a plain row expression for
    // maxValue leaves the maximum unset.
    ctrlValue = getCtrlValue(gauge, params, "maxValue");
    if (ctrlValue instanceof CtrlAttrs) {
      DefinitionContainer definitionContainer = ctrlValue.getAttributeDefinitions();
      String attrName = ((CtrlAttrs)ctrlValue).getAttrNames()[0];
      Definition definition = definitionContainer.find(attrName);
      if (definition != null && definition instanceof AttributeDefinition) {
        options.setMaximum((AttributeDefinition)definition);
      }
    } else if(tableSD != null){
      String valueEL = DvtPatternOptionsUtils.getAttribute(gauge, "maxValue");
      AttributeDefinition value = ADFmUtilsCore.getAttributeDefinition(tableSD, valueEL, ADFmUtilsCore.AttributeDefinitionTypes.ALL);
      options.setMaximum(value);
    }
    
    ctrlValue = getCtrlValue(gauge, params, "minValue");
    if (ctrlValue instanceof CtrlAttrs) {
      DefinitionContainer definitionContainer = ctrlValue.getAttributeDefinitions();
      String attrName = ((CtrlAttrs)ctrlValue).getAttrNames()[0];
      Definition definition = definitionContainer.find(attrName);
      if (definition != null && definition instanceof AttributeDefinition) {
        options.setMinimum((AttributeDefinition)definition);
      }
    }  else if(tableSD != null){
      String valueEL = DvtPatternOptionsUtils.getAttribute(gauge, "minValue");
      AttributeDefinition value = ADFmUtilsCore.getAttributeDefinition(tableSD, valueEL, ADFmUtilsCore.AttributeDefinitionTypes.ALL);
      options.setMinimum(value);
    }

    // Each threshold element becomes a GaugeThreshold holding its id, colour and raw maxValue
    // text. The map pairs it with an attribute definition from its own binding, from the table
    // structure, or with null, and keeps document order.
    if (supportsThresholds(gauge)) {
      NodeList nodes = gauge.getElementsByTagNameNS(AMX_DVT_NAMESPACE, "gaugeThreshold");

      if (nodes != null && nodes.getLength() > 0) {
        LinkedHashMap<GaugeThreshold, AttributeDefinition> thresholds = new LinkedHashMap<GaugeThreshold, AttributeDefinition>();
        for (int i = 0; i < nodes.getLength(); i++) {
          GaugeThreshold thresholdOption = new GaugeThreshold();
          Element thresholdElement = (Element)nodes.item(i);

          String id = DvtPatternOptionsUtils.getAttribute(thresholdElement, "id");
          String color = DvtPatternOptionsUtils.getAttribute(thresholdElement, "color");
          String maximum = DvtPatternOptionsUtils.getAttribute(thresholdElement, "maxValue");
          
          thresholdOption.setId(id);
          thresholdOption.setColor(color);
          thresholdOption.setMaximumAsString(maximum);
         
          ctrlValue = getCtrlValue(thresholdElement, params, "maxValue");
          
          // Here the attribute names are read through CtrlValue itself, without the CtrlAttrs
          // check used for value, minimum and maximum.
          if (ctrlValue != null) {
            AttributeDefinition attrDef = null;
            DefinitionContainer definitionContainer = ctrlValue.getAttributeDefinitions();
            String attrName = ctrlValue.getAttrNames()[0];
            Definition definition = definitionContainer.find(attrName);
            if (definition != null && definition instanceof AttributeDefinition) {
              attrDef = (AttributeDefinition)definition;
            }
            thresholds.put(thresholdOption, attrDef);
          } else if(tableSD != null){
            String valueEL = maximum;
            AttributeDefinition value = ADFmUtilsCore.getAttributeDefinition(tableSD, valueEL, ADFmUtilsCore.AttributeDefinitionTypes.ALL);
            thresholds.put(thresholdOption, value);
          }else {
            thresholds.put(thresholdOption, null);
          }
        }
        ((CommonGaugeWithThresholdOptions)options).setThresholds(thresholds);
      }
    }
    // Only the first clientListener is read, matching bind2, which writes one at most.
    NodeList nodes = gauge.getElementsByTagNameNS(AMX_NAMESPACE, "clientListener");
    if (nodes != null && nodes.getLength() > 0) {
      // ignore secondary element
      Element _element = (Element)nodes.item(0);
      options.setClientListenerType(DvtPatternOptionsUtils.getAttribute(_element, "type"));
      options.setClientListenerMethod(DvtPatternOptionsUtils.getAttribute(_element, "method"));

    }
    // The align text is matched case-sensitively against the enum constant names. For example,
    // afterEnd maps to afterEnd, while AfterEnd or a missing attribute falls through to none.
    nodes = gauge.getElementsByTagNameNS(AMX_NAMESPACE, "showPopupBehavior");
    if (nodes != null && nodes.getLength() > 0) {
      Element _element = (Element)nodes.item(0);
      String align = DvtPatternOptionsUtils.getAttribute(_element, "align");
      if(CommonGaugeOptions.PopupBehaviorAlignType.afterEnd.name().equals(align)){
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.afterEnd);
      } else if(CommonGaugeOptions.PopupBehaviorAlignType.afterStart.name().equals(align)){
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.afterStart);
      } else if(CommonGaugeOptions.PopupBehaviorAlignType.beforeEnd.name().equals(align)){
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.beforeEnd);
      } else if(CommonGaugeOptions.PopupBehaviorAlignType.beforeStart.name().equals(align)){
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.beforeStart);
      } else if(CommonGaugeOptions.PopupBehaviorAlignType.endAfter.name().equals(align)){
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.endAfter);
      } else if(CommonGaugeOptions.PopupBehaviorAlignType.endBefore.name().equals(align)){
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.endBefore);
      } else if(CommonGaugeOptions.PopupBehaviorAlignType.overlap.name().equals(align)){
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.overlap);
      } else if(CommonGaugeOptions.PopupBehaviorAlignType.startAfter.name().equals(align)){
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.startAfter);
      } else if(CommonGaugeOptions.PopupBehaviorAlignType.startBefore.name().equals(align)){
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.startBefore);
      } else {
        options.setPopupBehaviorAlign(CommonGaugeOptions.PopupBehaviorAlignType.none);
      }
      options.setPopupBehaviorAlignId(DvtPatternOptionsUtils.getAttribute(_element, "alignId"));
      options.setPopupBehaviorId(DvtPatternOptionsUtils.getAttribute(_element, "popupId"));
      options.setPopupBehaviorTriggerType(DvtPatternOptionsUtils.getAttribute(_element, "triggerType"));
      
      // A missing disabled attribute means false. Boolean.valueOf returns true only for true in
      // any letter case, so a value such as yes also reads as false.
      boolean disabled = false;
      if(DvtPatternOptionsUtils.getAttribute(_element, "disabled")!= null){
        disabled = Boolean.valueOf(DvtPatternOptionsUtils.getAttribute(_element, "disabled"));
      }
      options.setPopupBehaviorDisabled(disabled);
      
    }
    return options;
  }

  /**
   * Linear scan that returns the first threshold whose id equals the given id, or null when none
   * matches. The id must not be null because equals is called on it.
   */
  private static GaugeThreshold findThresholdOption(List<GaugeThreshold> thresholdOptions, String id) {
    GaugeThreshold thret = null;
    for (GaugeThreshold threshold : thresholdOptions) {
        if (id.equals(threshold.getId())) {
            thret = threshold;
            break;
        }
    }
    return thret;
  }


  /**
   * Decided by the element's local name alone, so the prefix used in the page does not matter.
   */
  private static boolean supportsThresholds(Element gauge) {
    // for now, only LEDGauge and StatusMeterGuage have thresholds
    if (!"ledGauge".equals(gauge.getLocalName()) &&
        !"statusMeterGauge".equals(gauge.getLocalName())) {
      return false;
    }
    return true;
  }

  /**
   * True when the options carry a non-empty client listener type or method; null options give
   * false.
   */
  private static boolean hasClientListenerOptions(CommonGaugeOptions options) {
    if (options != null &&
        ((options.getClientListenerType() != null &&
          !options.getClientListenerType().isEmpty()) ||
         (options.getClientListenerMethod() != null &&
          !options.getClientListenerMethod().isEmpty()))) {
      return true;
    }
    return false;
  }

  /**
   * True when align is set to something other than none, or when alignId, popupId or triggerType
   * is non-empty. The disabled flag on its own does not cause a popup behaviour to be written.
   */
  private static boolean hasShowPopupBehaviorOptions(CommonGaugeOptions options) {
    if (options != null &&
        ((options.getPopupBehaviorAlign() != null &&
           !options.getPopupBehaviorAlign().equals(CommonGaugeOptions.PopupBehaviorAlignType.none)) ||
         (options.getPopupBehaviorAlignId() != null &&
          !options.getPopupBehaviorAlignId().isEmpty()) ||
         (options.getPopupBehaviorId() != null &&
          !options.getPopupBehaviorId().isEmpty()) ||
         (options.getPopupBehaviorTriggerType() != null &&
          !options.getPopupBehaviorTriggerType().isEmpty()))){
      return true;
    }
    return false;
  }
  /**
   * Binds the generic gauge element. It locates or creates the element, applies the options, and
   * for non-stamped gauges makes sure a value binding exists, points the value attribute at it,
   * updates the top and bottom labels and adds their attribute bindings.
   */
  public static BinderResult bind(BinderParams<? extends GaugeOptions> params) {
    // Done first in both bind and populateOptions, before any gauge id or binding is made in this
    // call.
    DvtDataBindingDtCoreUtils.setExistingNames(null);
    GaugeOptions options = params.getOptions();
    Map<String, Object> properties = params.getProperties();
    
    boolean isStampedGauge = isStampedGauge(params);
    Document document = params.getOwnerDocument();
    Node node = params.getBindRoots();
    NodeList children = null;
    Element gauge = null;
    CtrlValue ctrlValue = null;

    // For a document fragment the gauge is added to, or taken from, the fragment's children rather
    // than being the bound node itself.
    if (node != null && node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
      // This case "binds" by adding a gauge child element to the
      // bindRoots document fragment
      children = node.getChildNodes();
      // Only a fragment with exactly one child is examined. With zero or several children, gauge
      // stays null and a new gauge is created and appended to the fragment below.
      if (children != null && children.getLength() == 1) {
        Element elem = (Element)children.item(0);
        // Stamped gauges are not given their own value binding, so none is looked up for them.
        if(!isStampedGauge){
          ctrlValue = getCtrlValue(elem, params);
        }
        // getTagName returns the qualified name, so only an element whose tag is exactly gauge is
        // reused. Any other element is removed together with the binding found for it.
        if (elem.getTagName().equals("gauge")) {
          gauge = elem;
        } else {
          // element is not a gauge, so drop it together with its binding
          node.removeChild(elem);
          ((PageDefinition)params.getDtContext().findOrCreatePageDefinition()).removeControlBinding(ctrlValue);
          ctrlValue = null;
        }
      }
    } else {
      // This case binds by updating the node being bound.
      gauge = (Element)node;
      // Outside the fragment case the bind root itself is the gauge; a null root leads to a new
      // element below.
      if (gauge != null && !isStampedGauge) {
        ctrlValue = getCtrlValue(gauge, params);
      }
    }
    // Create a new gauge element when none exists yet
    if (gauge == null) {
      // A new element is created when nothing usable was found. Its id comes from makeGaugeID
      // before any options are applied.
      gauge = document.createElementNS(AMX_DVT_NAMESPACE, GAUGE);
      // assign an initial name to the gauge
      String strID =
        GaugeBindingUtilsCore.makeGaugeID(gauge, DvtDataBindingDtCoreUtils.getADFDesignTimeContext(params));
      DvtPatternOptionsUtils.setAttribute(gauge, "id", strID);
      // The new element is attached only to a fragment bind root; when the bind root is null, this
      // method does not attach it anywhere.
      if (node != null && node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
        node.appendChild(gauge);
      }
      
      // A newly stamped gauge takes its type and short description from the stamping properties
      // only when the options leave them unset; its value is taken from the model provider's
      // expression every time.
      if(isStampedGauge){
        String gaugeType = (String)properties.get("gaugeType");
        String baseExpression = (String)properties.get("primitive:baseExpression");
        GaugeModelProvider modelProvider = (GaugeModelProvider)params.getModelProvider();
        
        String value = modelProvider.createCurrentValueExpression(baseExpression);
        String shortDesc = modelProvider.createShortDescriptionExpression(baseExpression);
        
        if(options.getGaugeType() == null){
          options.setGaugeType(gaugeType);
        }
        if(options.getExtendedProperties().getShortDesc() == null){
          options.getExtendedProperties().setShortDesc(shortDesc);
        }
        options.getExtendedProperties().setValue(value);
      }

    }
    // Applied for both stamped and non-stamped gauges; the stamped case has no binding work left
    // after this.
    options.applyChanges(params);
    
    if(isStampedGauge){
      return BinderResult.OK;
    }
    
    DvtCoreProvider provider = (DvtCoreProvider)(params.getModelProvider());

    // With no existing value binding, the provider's binding is taken out of the page definition
    // and replaced by an attribute binding on the same iterator for the metric attribute named in
    // the binding options.
    if (ctrlValue == null) {
      // No control binding yet, so create one now.
      ctrlValue = provider.getCtrlObject();
      ctrlValue.removeFromParent(); // Remove from page definition
      PageDefinition pageDefinition = (PageDefinition)ctrlValue.getBindingContainer();
      String strIteratorBindingID = ctrlValue.getIteratorBinding().getId();
      String strAttribute = options.getBindingOptions().getMetricValue();
      ctrlValue = addAttributeValuesBinding(pageDefinition, strIteratorBindingID, strAttribute);
    }
    // The value attribute points at whichever binding is current, whether it was found on the
    // element or created just above.
    DvtPatternOptionsUtils.setAttribute(gauge, "value",
                                        provider.getValueExpression(ctrlValue));

    // Update the labels.
    updateLabels(options, gauge, ctrlValue);
    // Dispatches on the binding kind: an attribute binding gets its change event policy and any
    // label attribute bindings, and a gauge binding gets a default data map if it lacks one.
    updateBinding(provider, ctrlValue, options);


    return BinderResult.OK;
  }
  
  /**
   * Stamping properties take precedence: any non-null useDefaults entry marks the gauge as
   * stamped. Otherwise the model provider is asked, and a null provider gives false.
   */
  private static boolean isStampedGauge(BinderParams params) {
    boolean isStamped = false;
    // properties from the stamping action win; otherwise ask the model provider
    Map properties = params.getProperties();
    if (properties != null &&
        (properties.get("dvt:useDefaults") != null)) {
      isStamped = true;
    } else {
      GaugeModelProvider modelProvider = (GaugeModelProvider)params.getModelProvider();
      if(modelProvider != null && modelProvider.isUseGaugeStamp()){
        isStamped = true;
      }
    }
    return isStamped;
  }  



  /**
   * The bottom label is updated before the top label; null options leave both untouched.
   */
  private static void updateLabels(GaugeOptions gaugeOptions, Element elementGauge, CtrlValue ctrlValue) {
    if (gaugeOptions != null) {
      updateBottomLabel(gaugeOptions, elementGauge, ctrlValue);
      updateTopLabel(gaugeOptions, elementGauge, ctrlValue);
    }
  }

  /**
   * A null or empty position removes the attribute instead of writing an empty one; a non-element
   * node is ignored.
   */
  private static void updateLabelPosition(String strPosition, Node node) {
    if (node != null && node.getNodeType() == Node.ELEMENT_NODE){
      Element elementLabel = (Element)node;

      if(strPosition == null || strPosition.length() == 0){
        elementLabel.removeAttributeNS(null, "position");
      } else {
        elementLabel.setAttributeNS(null, "position", strPosition);
      }
    }
  }

  /**
   * A null or empty text removes the text attribute in the same way, so the label falls back to
   * having none.
   */
  private static void updateText(String strText, Node node) {
    if (node != null && node.getNodeType() == Node.ELEMENT_NODE){
      Element elementLabel = (Element)node;

      if(strText == null || strText.length() == 0){
        elementLabel.removeAttributeNS(null, "text");
      } else {
        elementLabel.setAttributeNS(null, "text", strText);
      }
    }
  }

  /**
   * Returns the metric attribute name from the binding options, or null when either the options or
   * their binding options are missing.
   */
  private static String getMetricValue(GaugeOptions gaugeOptions) {
    String strMetricValue = null;

    if (gaugeOptions != null) {
      GaugeBindingOptions gaugeBindingOptions = gaugeOptions.getBindingOptions();
      strMetricValue = (gaugeBindingOptions != null) ? gaugeBindingOptions.getMetricValue() : null;
    }

    return strMetricValue;
  }

  
  /**
   * Builds the expression for the given hint property of an attribute through
   * createBaseExpression; updateLabelText uses it with the label property for the metric
   * attribute.
   */
  public static String buildBaseHintProperty(String attribute, String property){
    return JSFExpressionUtils.createBaseExpression(attribute, "hints", property);
  }

  /**
   * The ordinal of the label option picks the case: 0 treats strText as a binding id and writes
   * its inputValue expression, 1 writes the metric's label hint, and 2 writes strText literally.
   * -1 or any other value leaves the text as it is. Reordering the LabelOptions constants would
   * change which case runs.
   */
  private static void updateLabelText(GaugeOptions gaugeOptions, String strText, int nLabelOptions, Node nodeLabel) {
    if (nodeLabel != null && nodeLabel.getNodeType() == Node.ELEMENT_NODE){
      Element elementLabel = (Element)nodeLabel;

      switch(nLabelOptions) {
        case 0:
          updateAttribute(strText, nodeLabel);
        break;

        case 1: {
          // Make an EL expression for the label hint of the metric attribute.
          String strMetricValue = getMetricValue(gaugeOptions);
          String strTextEL = buildBaseHintProperty(strMetricValue, "label");
          elementLabel.setAttributeNS(null, "text", strTextEL);
        }
          break;

        case 2: {
          if(strText == null || strText.length() == 0){
            elementLabel.removeAttributeNS(null, "text");
          } else {
            elementLabel.setAttributeNS(null, "text", strText);
          }
        }
        break;

        default:
        break;
      }
    }
  }
  
  /**
   * Turns a binding id into the expression for that binding's inputValue and hands it to
   * updateText, which removes the text attribute when the result is null or empty.
   */
  private static void updateAttribute(String strBindingID, Node nodeLabel) {
    String expression = JSFExpressionUtils.createBaseExpression(strBindingID, "inputValue");
    updateText(expression, nodeLabel);
  }


  /**
   * Finds or creates the bottomLabel child, then updates its position and text. A null label
   * option becomes -1, which leaves the text unchanged.
   */
  private static void updateBottomLabel(GaugeOptions gaugeOptions, Element elementGauge, CtrlValue ctrlValueGauge) {
    GaugeBottomLabel gaugeBottomLabel = (gaugeOptions != null) ? gaugeOptions.getGaugeBottomLabel() : null;
    if (gaugeBottomLabel != null) {
      String strLabel = gaugeBottomLabel.getLabel();
      GaugeBottomLabel.LabelOptions labelOptions = gaugeBottomLabel.getLabelOptions();
      Node nodeBottomLabel = findOrCreateBottomLabel(strLabel, elementGauge);
      updateLabelPosition(gaugeBottomLabel.getPosition(), nodeBottomLabel);
      int nLabelOptions = labelOptions != null ? labelOptions.ordinal() : -1;
      updateLabelText(gaugeOptions, strLabel, nLabelOptions, nodeBottomLabel);
    }
  }

  /**
   * Searches direct children only and returns the first whose local name matches, or null. Nodes
   * created without a namespace have a null local name and never match. Each visited child is
   * written to the debug log.
   */
  static Node findChildNode(Node parent, String childName){
    if(childName != null && parent != null){
      DvtBaseElementObject.logMessageDebug("Parent: " + parent.getNodeName());
      NodeList childNodes = parent.getChildNodes();
      if(childNodes != null){
        for(int i = 0; i < childNodes.getLength() ; i++){
          Node child = childNodes.item(i);
          DvtBaseElementObject.logMessageDebug("Child: " + child.getNodeName());
          if( child != null && childName.equals(child.getLocalName())){
            DvtBaseElementObject.logMessageDebug("\n");
            return child;
          }
          
        }
      }
    }
    DvtBaseElementObject.logMessageDebug("\n");
    return null;
  }
  
  private static Node findOrCreateBottomLabel(String strValue, Element elementGauge) {
    return findOrCreateLabel(strValue, elementGauge, "bottomLabel");
  }
  
  private static Node findOrCreateTopLabel(String strValue, Element elementGauge) {
    return findOrCreateLabel(strValue, elementGauge, "topLabel");
  }
  
  /**
   * A missing label is created only when strValue is not the empty string. A null value therefore
   * still creates one, while an empty value returns null, and the callers then skip the position
   * and text updates.
   */
  private static Node findOrCreateLabel(String strValue, Element elementGauge, String strType) {
    Node nodeLabel = null;

    if(elementGauge != null){
      nodeLabel = findChildNode(elementGauge, strType);
      if (nodeLabel == null && !"".equals(strValue)) {
        nodeLabel = elementGauge.getOwnerDocument().createElementNS(AMX_DVT_NAMESPACE, strType);
        nodeLabel.setPrefix(AMX_DVT_PREFIX);
        elementGauge.appendChild(nodeLabel);
      }
    }
    return nodeLabel;
  }

  private static void updateTopLabel(GaugeOptions gaugeOptions, Element elementGauge, CtrlValue ctrlValueGauge) {
    GaugeTopLabel gaugeTopLabel = (gaugeOptions != null) ? gaugeOptions.getGaugeTopLabel() : null;
    if (gaugeTopLabel != null) {
      String strLabel = gaugeTopLabel.getLabel();
      GaugeTopLabel.LabelOptions labelOptions = gaugeTopLabel.getLabelOptions();
      
      Node nodeTopLabel = findOrCreateTopLabel(strLabel, elementGauge);
      
      updateLabelPosition(gaugeTopLabel.getPosition(), nodeTopLabel);
      int nLabelOptions = labelOptions != null ? labelOptions.ordinal() : -1;
      updateLabelText(gaugeOptions, strLabel, nLabelOptions, nodeTopLabel);
    }
  }

  /**
   * Replaces the binding's attribute names with the single given name, or clears them when the
   * name is null.
   */
  private static void updateAttribute(CtrlAttrs ctrlAttrs, String strName) {
    if (ctrlAttrs != null) {
      if(strName != null){
        String[] strNames = { strName };
        ctrlAttrs.setAttrNames(strNames);
      } else {
        ctrlAttrs.setAttrNames(null);
      }
    }
  }

  /**
   * An empty array is treated like null and clears the names rather than setting an empty list.
   */
  private static void updateAttributes(CtrlAttrs ctrlAttrs, String[] strNames) {
    if (ctrlAttrs != null) {
    
    if(strNames != null && strNames.length > 0){
        ctrlAttrs.setAttrNames(strNames);
      } else {
        ctrlAttrs.setAttrNames(null);
      }
    }
  }


  /**
   * Copies the change event policy from the binding options onto the attribute binding. It then
   * adds an attributeValues binding for every label attribute that does not yet have one on the
   * same iterator.
   */
  private static void updateBinding(DvtCoreProvider provider, CtrlAttrs ctrlAttrs, GaugeOptions gaugeOptions) {
    if (ctrlAttrs != null && gaugeOptions != null) {
      ctrlAttrs.setChangeEventPolicy(gaugeOptions.getBindingOptions().getChangeEventPolicy().toString());

      PageDefinition pageDefinition = (PageDefinition)ctrlAttrs.getBindingContainer();
      String strIteratorBindingID = ctrlAttrs.getIteratorBinding().getId();

      isAccessorDefinition(provider);

      GaugeBindingOptions gaugeBindingOptions = gaugeOptions.getBindingOptions();

      if (gaugeBindingOptions != null) {
        String strMetricValue = gaugeBindingOptions.getMetricValue();

        // Construct or modify the CtrlAttrs binding accordingly.
        if (pageDefinition != null) {

          // Add any new bindings.
          HashSet<String> hashSetAttributes = getLabelAttributes(gaugeOptions, strMetricValue);
          String strAttribute = null;
          Node node = null;

          Iterator<String> iteratorAttributes = hashSetAttributes.iterator();

          while (iteratorAttributes.hasNext()) {
            strAttribute = iteratorAttributes.next();
            // findNodeDeep looks for an existing attributeValues node for this attribute anywhere
            // under the page definition element. Only when none is found is a binding added, so a
            // label bound to the metric attribute or to an attribute bound earlier adds nothing.
            node = DvtDataBindingDtCoreUtils.findNodeDeep(pageDefinition.getElement(), "attributeValues", strAttribute, null);
            if (node == null) {
              addAttributeValuesBinding(pageDefinition, strIteratorBindingID,
                                        strAttribute);
            }
          }
        }
      }
    }
  }

  /**
   * Returns null unless the page definition, iterator id and attribute are all non-null. The
   * binding id is the attribute name unless that id is already taken, in which case
   * getUniqueBindingId is asked for a variant; for example, Salary when a Salary binding exists.
   * The binding is created as DCTextField on the given iterator.
   */
  private static CtrlAttrs makeCtrlAttrs(PageDefinition pageDefinition,
                                         String strIteratorBindingID,
                                         String strAttribute) {
    CtrlAttrs ctrlAttrs = null;

    if ((pageDefinition != null) && (strIteratorBindingID != null) &&
        (strAttribute != null)) {
      String controlId = strAttribute;

      HashMap<String, String> hashMapProperties = new HashMap<String, String>();
      hashMapProperties.put("IterBinding", strIteratorBindingID);

      if (pageDefinition.findControlBinding(strAttribute) != null) {
        controlId = DvtPatternOptionsUtils.getUniqueBindingId(pageDefinition, controlId, 1);
      }

      hashMapProperties.put("id", controlId);

      ctrlAttrs = (CtrlAttrs)pageDefinition.createControlBinding("DCTextField", hashMapProperties);
      // The container is set on the new binding at creation time, before addAttributeValuesBinding
      // adds it to that page definition.
      ctrlAttrs.setBindingContainer(pageDefinition);
    }

    return ctrlAttrs;
  }

  /**
   * Creates the binding, adds it to the page definition and then records the attribute name on it.
   * The result is null when the page definition is null or makeCtrlAttrs rejects its inputs.
   */
  private static CtrlAttrs addAttributeValuesBinding(PageDefinition pageDefinition,
                                                     String strIteratorBindingID,
                                                     String strAttribute) {
    CtrlAttrs ctrlAttrs = null;

    if (pageDefinition != null) {
      ctrlAttrs =
makeCtrlAttrs(pageDefinition, strIteratorBindingID, strAttribute);

      if (ctrlAttrs != null) {
        pageDefinition.addControlBinding(ctrlAttrs);
        ctrlAttrs.addAttrName(strAttribute);
      }
    }

    return ctrlAttrs;
  }

  /**
   * ATTRIBUTE makes the label text itself the attribute name, and METRIC_ATTRIBUTE uses the metric
   * attribute; any other option, or a null label, gives null and no binding.
   */
  private static String getLabelAttribute(GaugeBottomLabel gaugeBottomLabel, String strMetricValue) {
    String strLabelAttribute = null;

    if (gaugeBottomLabel != null) {
      if (gaugeBottomLabel.getLabelOptions() == GaugeBottomLabel.LabelOptions.ATTRIBUTE) {
        strLabelAttribute = gaugeBottomLabel.getLabel();
      }
      else if (gaugeBottomLabel.getLabelOptions() == GaugeBottomLabel.LabelOptions.METRIC_ATTRIBUTE) {
        strLabelAttribute = strMetricValue;
      }
    }

    return strLabelAttribute;
  }

  /**
   * Same rule as the bottom-label overload, applied to the top label's options.
   */
  private static String getLabelAttribute(GaugeTopLabel gaugeTopLabel,
                                          String strMetricValue) {
    String strLabelAttribute = null;

    if (gaugeTopLabel != null) {
      if (gaugeTopLabel.getLabelOptions() ==
          GaugeTopLabel.LabelOptions.ATTRIBUTE) {
        strLabelAttribute = gaugeTopLabel.getLabel();
      } else if (gaugeTopLabel.getLabelOptions() ==
                 GaugeTopLabel.LabelOptions.METRIC_ATTRIBUTE) {
        strLabelAttribute = strMetricValue;
      }
    }

    return strLabelAttribute;
  }


  /**
   * The set removes duplicates. For example, a bottom label using the metric Salary and a top
   * label naming Salary yield a single entry, so only one binding is considered.
   */
  private static HashSet<String> getLabelAttributes(GaugeOptions gaugeOptions,
                                                    String strMetricValue) {
    HashSet<String> hashSetAttributes = new HashSet<String>();

    if (gaugeOptions != null) {
      String strLabelAttribute =
        getLabelAttribute(gaugeOptions.getGaugeBottomLabel(), strMetricValue);
      if (strLabelAttribute != null) {
        hashSetAttributes.add(strLabelAttribute);
      }

      strLabelAttribute =
          getLabelAttribute(gaugeOptions.getGaugeTopLabel(), strMetricValue);
      if (strLabelAttribute != null) {
        hashSetAttributes.add(strLabelAttribute);
      }
    }

    return hashSetAttributes;
  }

  /**
   * Returns false only for attribute and variable definitions. A missing provider or definition gives
   * true.
   */
  private static boolean isAccessorDefinition(DvtCoreProvider provider) {
    // Starts as true, so a null provider or a null definition is reported as an accessor.
    boolean bRetVal = true;
    // attribute and variable definitions are not treated as accessors

    if (provider != null) {
      NamedDefinition definition = provider.getDefinition();
      if (definition != null) {
        int definitionType = definition.getDefinitionType();

        if ((Definition.TYPE_ATTRIBUTE == definitionType) ||
            (Definition.TYPE_VARIABLE == definitionType)) {
          bRetVal = false;
        }
      }
    }

    return bRetVal;
  }

  // Creates a default data map when the gauge binding has none.
  private static void updateBinding(DvtCoreProvider provider,
                                    CtrlGauge ctrlGauge) {
    if (ctrlGauge != null) {

      GaugeDataMap dataMap = null;
      // An existing data map is left as it is, so binding the same gauge again does not append a
      // second one.
      dataMap = (GaugeDataMap)ctrlGauge.getDataMap();
      if(dataMap == null){
        dataMap = (GaugeDataMap)ctrlGauge.createDefaultDatamap();
        ctrlGauge.appendChild(dataMap);
      }
    }
  }

  /**
   * Binding kinds other than CtrlAttrs and CtrlGauge are left untouched.
   */
  private static void updateBinding(DvtCoreProvider provider, CtrlValue ctrlValue, GaugeOptions gaugeOptions) {
    if (ctrlValue instanceof CtrlAttrs) {
      updateBinding(provider, (CtrlAttrs)ctrlValue, gaugeOptions);
    } else if(ctrlValue instanceof CtrlGauge){
      updateBinding(provider, (CtrlGauge)ctrlValue);
    }
  }

  /**
   * Populates the provided GaugeOptions argument with data from the
   * given Element.
   * @param options a pre-constructed GaugeOptions object
   * @param gauge   the Element from which the options are processed
   *
   * @return the populated GaugeOptions object
   */

  public static GaugeOptions populateOptions(BinderParams<? extends GaugeOptions> params,
                                                    GaugeOptions options,
                                                    Element gauge) {
    // Done before anything is read, matching the start of bind.
    DvtDataBindingDtCoreUtils.setExistingNames(null);
    List<String> gaugePackages = new ArrayList<String>();
    gaugePackages.add("oracle.adfdt.view.dvt.binding.pattern.gauge");
    gaugePackages.add("oracle.adfdt.view.dvt.binding.pattern.common");

    // populateAttributesAndChildTags processes all the other attributes as simple values
    options.getExtendedProperties().populateAttributesAndChildTags(gauge, gaugePackages);

    DvtCoreProvider provider = (DvtCoreProvider)(params.getModelProvider());
    CtrlValue ctrlValue = getCtrlValue(gauge, params);

    // Without a value binding, only the element's own attributes and child tags are read into the
    // options.
    if (ctrlValue == null) {
      // Nothing to do yet.
      return options;
    }

    // A null policy leaves the options' current policy unchanged. A value other than ppr, none or
    // push is read as ppr.
    String policy = ctrlValue.getChangeEventPolicy();

    if (policy != null) {
      if (policy.equals(BindingOptions.ChangeEventPolicy.ppr.toString()))
        options.getBindingOptions().setChangeEventPolicy(BindingOptions.ChangeEventPolicy.ppr);
      else if (policy.equals(BindingOptions.ChangeEventPolicy.none.toString()))
        options.getBindingOptions().setChangeEventPolicy(BindingOptions.ChangeEventPolicy.none);
      else if (policy.equals(BindingOptions.ChangeEventPolicy.push.toString()))
        options.getBindingOptions().setChangeEventPolicy(BindingOptions.ChangeEventPolicy.push);
      else  // Default value
        options.getBindingOptions().setChangeEventPolicy(BindingOptions.ChangeEventPolicy.ppr);

    }

    // Reading the options also updates the binding, so populateOptions can add label attribute
    // bindings or a default data map to the page definition.
    updateBinding(provider, ctrlValue, options);

    return options;
  }


  /**
   * Returns the CtrlValue found in the PageDefinition bindings for the
   * expression in the "value" attribute; otherwise returns null.
   * @param gauge  Element whose "value" attribute specifies the expression
   * @param params CreatorParams that locate the PageDefinition
   *
   * @return the CtrlValue corresponding to the expression, or null
   */
  private static CtrlValue getCtrlValue(Element gauge, CreatorParams params) {
    String valueExpression = DvtPatternOptionsUtils.getAttribute(gauge, "value");
    String  bindingId = JSFExpressionUtils.getBindingIdFromExpression(valueExpression);
    // The result is cast to CtrlValue, so the binding named by the value expression is expected to
    // be a value binding.
    return (CtrlValue)params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);    
  }
  
  /**
   * Same lookup as the value-only overload, but for any named attribute; it is used for value,
   * minValue, maxValue and a threshold's maxValue.
   */
  public static CtrlValue getCtrlValue(Element gauge, CreatorParams params, String boundAttribute) {
    String valueExpression = DvtPatternOptionsUtils.getAttribute(gauge, boundAttribute);
    String  bindingId = JSFExpressionUtils.getBindingIdFromExpression(valueExpression);
    return (CtrlValue)params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);    
  }
  
  /**
   * Returns the binding named by the attribute's expression, or the provider's control object when
   * no such binding exists. It adds nothing to the page definition itself.
   */
  private static CtrlValue findOrCreateCtrlValue(Element root, CreatorParams params,
                                                String boundAttribute) {
    CtrlValue ctrl = null;
    String valueExpression = DvtPatternOptionsUtils.getAttribute(root, boundAttribute);

    String  bindingId = JSFExpressionUtils.getBindingIdFromExpression(valueExpression);
    ctrl =
        (CtrlValue)params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);
    if (ctrl == null) {
      DvtCoreProvider provider = (DvtCoreProvider)(params.getModelProvider());
      ctrl = provider.getCtrlObject();
    } 
    return ctrl;
  }

  private static GaugeBindingOptions getGaugeBindingOptions(GaugeOptions gaugeOptions) {
    // Null options give null instead of failing.
    return (gaugeOptions != null) ? gaugeOptions.getBindingOptions() : null;
  }

    /**
     * Collects the metric, minimum, maximum and any threshold attributes, skips null choices, and
     * sorts each attribute into the plain or complex set using the iterator's structure
     * definition. Because the targets are sets, an attribute chosen twice is kept once.
     */
    static void gatherAllAttributes(CtrlHier ctrlHier,
                                    CommonGaugeOptions options,
                                    Set<AttributeDefinition> allAttributes,
                                    Set<AttributeDefinition> allComplexAttrs) {
      StructureDefinition sd = ctrlHier.getIteratorBinding().getDefinition();
      List<AttributeDefinition> allAttrDefs = new ArrayList<AttributeDefinition>();
      allAttrDefs.add(options.getMetricValue());
      allAttrDefs.add(options.getMinimum());
      allAttrDefs.add(options.getMaximum());
      if(options instanceof CommonGaugeWithThresholdOptions){
        LinkedHashMap<GaugeThreshold, AttributeDefinition> thresholds = ((CommonGaugeWithThresholdOptions)options).getThresholds();
        if(thresholds != null){
          allAttrDefs.addAll(thresholds.values());
        }
      }
      for(AttributeDefinition attrDef : allAttrDefs){
        if(attrDef != null){
          if(!ADFmUtilsCore.isComplexAttribute(sd, attrDef.getName())){
            allAttributes.add(attrDef);
          }else {
            allComplexAttrs.add(attrDef);
          }
        }
      }
    }

}
