/*
 * Maps a gauge's stored pattern options to an editable dialog model and writes the model back.
 * getModel builds the model on first use: it resolves the attribute list from the model provider's
 * definition, calls the subclass's createModel, then fills in the metric, the layout and the
 * subclass's extended properties. validateModel and validateThresholds check that min, max and
 * threshold values are numbers or attribute names, and then return duplicate warnings.
 * updateOptions and updateThresholds turn model names back into attribute definitions, so getModel
 * must run first, since it fills _attrs.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.ExtendedProperties;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.gauge.CommonGaugeOptions;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge.BaseCommonGaugeOptionsWithThresholds;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ICommonGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModelWithThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge.GaugeOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Pattern options to model mapper for Gauge-based DVT components
 */
public abstract class BaseGaugeOptionsMapper<O extends CommonGaugeOptions, T extends ICommonGaugeOptionsModel>
  extends DefaultOptionsMapper<O> {
  
  /**
   * Built once by getModel. It stays null while createModel returns null, so each later getModel
   * call tries again.
   */
  private T _model;
  
  /**
   * Attributes that metric, min, max and threshold names are matched against. It stays empty until
   * getModel runs, and also when an attribute's parent is neither a structure nor a named
   * definition.
   */
  protected List<AttributeDefinition> _attrs = Collections.emptyList();
  
  /**
   * @param widget  Widget whose context is being edited.
   * @mockable
   */
  public BaseGaugeOptionsMapper(BindOperationType opType, 
                                Widget<O> widget, 
                                CreatorParams<O> params, 
                                IBindCommand bindCommand) {
    super(opType, widget, params, bindCommand);
  }
  
  /**
   * Return the mapped version of presentation options for hosting in a dialog.
   * @mockable
   */
  @Override
  public T getModel() {
    // Attributes are resolved before createModel because subclasses pass _attrs into the model
    // they build.
    if (_model == null) {
      NamedDefinition namedDef = CommonDVTBinderHelper.getDefinition(getParams().getModelProvider());
      int definitionType = namedDef.getDefinitionType();
      // for attribute and variable definitions the attributes come from the parent definition
      if (Definition.TYPE_ATTRIBUTE == definitionType || 
          Definition.TYPE_VARIABLE == definitionType) {
        if (namedDef instanceof AttributeDefinition) {
          AttributeDefinition metricValue = (AttributeDefinition)namedDef;
          // the attribute's parent is the structure holding it, or an accessor
          if (metricValue.getDefinitionParent() instanceof StructureDefinition) {
            _attrs = CommonBinderHelper.getAttributeDefinitions((StructureDefinition) metricValue.getDefinitionParent(), false);
          } else if (metricValue.getDefinitionParent() instanceof NamedDefinition) {
            _attrs = CommonBinderHelper.getAttributeDefinitions((NamedDefinition) metricValue.getDefinitionParent());
          }
        }
      } else {
        _attrs = CommonBinderHelper.getAttributeDefinitions(namedDef);
      }
      
      _model = createModel();
      
      if (_model != null) {
        initModel(_model);
      }
    }

    return _model;
  }
  
  /**
   * Linear search by exact name that returns the first match, or null when nothing matches. The
   * value must not be null, because equals is called on it.
   */
  protected AttributeDefinition findAttributeDefinitionWithValue(String value) {
    for (AttributeDefinition attr : _attrs) {
      if (value.equals(attr.getName())) {
        return attr;
      }
    }
    
    return null;
  }
  
  /**
   * Sets the metric, then the layout, then the subclass properties. In EDIT mode with no metric
   * bound, the metric is left unset.
   */
  private void initModel(T model) {
    // When editing, an existing metric binding is shown as-is. When creating, the metric defaults
    // to the selected attribute itself, but only for attribute and variable definitions.
    if (((CommonGaugeOptions)getPatternOptions()).getMetricValue() != null && 
        getBindingContextType() == BindOperationType.EDIT) {
      model.setMetricValue(((CommonGaugeOptions)getPatternOptions()).getMetricValue().getName());
    } else if (getBindingContextType() != BindOperationType.EDIT) {
      // Creating a gauge on an attribute makes that attribute the metric. For other definition
      // types the metric is left for the user to pick.
      NamedDefinition namedDef = CommonDVTBinderHelper.getDefinition(getParams().getModelProvider());
      int definitionType = namedDef.getDefinitionType();
      if (Definition.TYPE_ATTRIBUTE  == definitionType || 
          Definition.TYPE_VARIABLE == definitionType) {
        if (namedDef instanceof AttributeDefinition) {
          AttributeDefinition metricValue = (AttributeDefinition)namedDef;
          model.setMetricValue(metricValue.getName());
        }
      } 
    }
    
    initPresentationLayout(model);
    initExtendedProperties(model);
  }
  
  protected void initPresentationLayout(T model) {
    // A gauge has one presentation: its layout has an empty variation type.
    IPresentationLayout layout = new PresentationLayout("", null); //$NON-NLS-1$
    model.setPresentationLayout(layout);
  }
  
  @Override
  public ComponentOptionsPageProvider createPageProvider() {
    return new GaugeOptionsPageProvider(this);
  }
  
  @Override
  public IStatus validateModel() {    
    // Checks run in order and the first error wins. If none fail, the result is the duplicate
    // warning, or null when everything passes, not an OK status.
    if (getModel().getMetricValue() == null) {
      String message = Messages.errorGauge_missingMetricValue;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
    }
    
    // A blank, numeric or attribute-name value passes. For example "10.5" parses, "Salary" passes
    // only if an attribute is named Salary, and "abc" fails.
    String minValue = getModel().getMinValue();
    if (minValue != null && !minValue.trim().isEmpty() && 
        !isNumber(minValue) && 
        findAttributeDefinitionWithValue(minValue) == null) {
      String message = Messages.errorGauge_minValueNotANumber;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                        NLS.bind(message, minValue));
    }
    
    String maxValue = getModel().getMaxValue();
    if (maxValue != null && !maxValue.trim().isEmpty() && 
        !isNumber(maxValue) && 
        findAttributeDefinitionWithValue(maxValue) == null) {
      String message = Messages.errorGauge_maxValueNotANumber;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                        NLS.bind(message, maxValue));
    }

    return validateMetricValueDuplicate();
  }
  
  /**
   * Double.parseDouble decides, so "1e3", " 5 ", "NaN" and "Infinity" all count as numbers.
   */
  protected boolean isNumber(String value) {
    try {
      Double.parseDouble(value);
      return true;
    } catch (NumberFormatException nfe) {
    }
    
    return false;    
  }
  
  @Override
  public void updateOptions() {
    ((CommonGaugeOptions)getPatternOptions()).setMetricValue(findAttributeDefinitionWithValue(getModel().getMetricValue()));
    updateExtendedOptions();
  }
  
  /**
   * Does nothing for a null or empty list, which leaves any existing map untouched. Otherwise it
   * clears and reuses the pattern's map, or creates one, and keys it by model threshold in list
   * order.
   */
  protected void updateThresholds(IGaugeOptionsModelWithThreshold model, 
                                  BaseCommonGaugeOptionsWithThresholds<? extends ExtendedProperties> patternOptions) {
    // update threshold values
    List<IGaugeThreshold> thresholds = model.getGaugeThresholds();
    if(thresholds != null && !thresholds.isEmpty()) {
      LinkedHashMap<IGaugeThreshold, AttributeDefinition> thresholdsMap = patternOptions.getThresholdsMap();
      if (thresholdsMap == null) {
        thresholdsMap = new LinkedHashMap<IGaugeThreshold, AttributeDefinition>();
        patternOptions.setThresholdsMap(thresholdsMap);
      } else {
        thresholdsMap.clear();
      }
      
      for (IGaugeThreshold modelThr : thresholds) {
        AttributeDefinition definition = null;
        // Only non-max thresholds get an attribute, and only when their value names one. Numeric
        // values and the max threshold map to null.
        if (!modelThr.isMaxThreshold()) {
          definition = findAttributeDefinitionWithValue(modelThr.getMaxValue());
        }
        thresholdsMap.put(modelThr, definition);
      }
      
    }
  }
  
  /**
   * @param thresholds model threshold list
   */
  protected IStatus validateThresholds(List<IGaugeThreshold> thresholds) {
    if (thresholds != null && !thresholds.isEmpty()) {
      StringBuilder param = new StringBuilder();
      Set<String> thresholdMaxValueSet = new HashSet<String>(); 
      for(IGaugeThreshold threshold : thresholds) {
        if (threshold.getMaxValue() != null && !threshold.getMaxValue().isEmpty()) {
          String maxValue = threshold.getMaxValue();
          if (!isNumber(maxValue) && 
              findAttributeDefinitionWithValue(maxValue) == null) {
            String message = Messages.errorGauge_thresholdValueNotANumber;
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                              NLS.bind(message, threshold.getMaxValue()));
          } else {
            if (thresholdMaxValueSet.contains(maxValue)) {
              String message = Messages.errorGauge_thresholdValueDuplicate;
              return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                                NLS.bind(message, maxValue));
            } else {
              thresholdMaxValueSet.add(maxValue);
            }
          }
        } else if (!threshold.isMaxThreshold()) {
          if (param.length() > 0) {
            param.append(", ");
          }
          param.append(threshold.getIndex() + 1);
        }
      }
      
      if (param.length() > 0) {
        String message = Messages.errorGauge_missingThresholdValue;
        // A comma appears only when two or more indices were collected, which picks the plural
        // message.
        if (param.indexOf(",") > 0) {
          message = Messages.errorGauge_missingThresholdValuePlural;
        } 
        
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(message, param.toString()));
      }
    }
    
    return validateMetricDuplicateWithThresholds(thresholds);
  }
  
  /**
   * @param thresholds model threshold list
   */
  protected IStatus validateMetricDuplicateWithThresholds(List<IGaugeThreshold> thresholds) {
    String metricValue = getModel().getMetricValue();
    if (metricValue == null || thresholds == null || thresholds.isEmpty()) {
      return null;
    }
    
    StringBuilder param = new StringBuilder(); 
    for(IGaugeThreshold threshold : thresholds) {
      String maxValue = threshold.getMaxValue();
      if (metricValue.equals(maxValue)) {
        if (param.length() > 0) {
          param.append(", ");
        }
        param.append(threshold.getIndex() + 1);
      }
    }
                  
    if (param.length() > 0) {
      String message = Messages.warningGauge_matchingThresholdValue;
      if (param.indexOf(",") > 0) {
        message = Messages.warningGauge_matchingThresholdValuePlural;
      } 
                    
      return new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(message, param.toString()));
    }
    return null;
  }
  
  /**
   * Only one warning is returned, in this priority: metric equals max, metric equals min, then a
   * non-blank min equals max. Otherwise it returns null.
   */
  protected IStatus validateMetricValueDuplicate() {
    String metricValue = getModel().getMetricValue();
    String maxValue = getModel().getMaxValue();
    String minValue = getModel().getMinValue();
    if (metricValue != null) {
      if(metricValue.equals(maxValue)) {
        return new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.warningGauge_matchingMaxValue);
      } else if(metricValue.equals(minValue)) {
        return new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.warningGauge_matchingMinValue);
      }
    }
    
    if (minValue != null && !minValue.trim().isEmpty() && 
        minValue.equals(maxValue)) {
      return new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.warningGauge_matchingMinMaxValue);
    }
    
    return null;
  }
  
  /**
   * Model config object specific implementation.
   */
  protected abstract void initExtendedProperties(T model);
  
  /**
   * Create instance of model.
   */
  protected abstract T createModel();
  
  /**
   * Model config object specific implementation.
   */
  protected abstract void updateExtendedOptions();
  
  /**
   * Copies the pattern's thresholds into the model in map order. The first is always created, and
   * the middle ones are created. The last is not created unless it is also the first. Its color
   * and text go onto the tracked max threshold instead.
   */
  public static void initThresholdsFromPatternOptions(BaseCommonGaugeOptionsWithThresholds<?> patternOptions, 
                                                       IGaugeOptionsModelWithThreshold model) {   
    LinkedHashMap<IGaugeThreshold, AttributeDefinition> patternThresholds = patternOptions.getThresholdsMap();
    if (patternThresholds != null) {
      Set<IGaugeThreshold> patternThresholdSet = patternThresholds.keySet();
      int index = 0;
      Iterator<IGaugeThreshold> itr = patternThresholdSet.iterator();
      IGaugeThreshold modelMaxThreshold = null;
      while (itr.hasNext()) {
        IGaugeThreshold patternThreshold = itr.next();
        if (index == 0) {
          // If the first pattern threshold is not the max one, the model's last threshold at this
          // point is tracked as the max threshold.
          IGaugeThreshold modelThreshold = initThreshold(model, patternThreshold);
          if (!patternThreshold.isMaxThreshold()) {
            modelMaxThreshold = model.getGaugeThresholds().get(model.getGaugeThresholds().size() - 1);
          } else {
            modelMaxThreshold = modelThreshold;
          }
        } else if (index != patternThresholdSet.size() - 1) {
          initThreshold(model, patternThreshold);
        }
        
        // With three pattern thresholds A, B and M, A and B are created and M's color and text
        // overwrite the tracked max threshold. With one max threshold, it is created and then
        // overwritten with its own values.
        if (index == patternThresholdSet.size() - 1 && modelMaxThreshold != null) {
          // overwrite right max threshold color if known
          modelMaxThreshold.setFillColor(patternThreshold.getFillColor());
          modelMaxThreshold.setText(patternThreshold.getText());
        }
        
        index++;
      }
    }
  }
  
  /**
   * Creates a model threshold with the same max flag, then copies the fill color, text and max
   * value.
   */
  private static IGaugeThreshold initThreshold(IGaugeOptionsModelWithThreshold model, IGaugeThreshold patternThreshold) {
    IGaugeThreshold modelThreshold = model.createGaugeThreshold(patternThreshold.isMaxThreshold());
    modelThreshold.setFillColor(patternThreshold.getFillColor());
    modelThreshold.setText(patternThreshold.getText());
    modelThreshold.setMaxValue(patternThreshold.getMaxValue());
    
    return modelThreshold;
  }
  
  @Override
  protected String getParentComponentNameForComment() {
    return oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource.Messages.DVT_MOBILE_GAUGE_AMX;
  }
}
