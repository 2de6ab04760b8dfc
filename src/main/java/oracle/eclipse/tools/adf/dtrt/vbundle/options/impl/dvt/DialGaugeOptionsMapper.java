/*
 * Dial gauge mapper that builds its model from the component's creator presentation and the
 * resolved attributes. When loading, min and max come from attribute bindings, shown only in EDIT
 * mode, or else from the extended property strings. Background, indicator and the metric label
 * flag are copied too. When saving, a numeric min or max goes to the string property and clears
 * the binding, and a name goes to the binding and clears the string.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.DialGaugeExtendedProperties;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.CreatorPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge.BaseCommonGaugeOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IDialGaugeOptionsModel;

/**
 * Pattern options to model mapper for DVT DialGauge component.
 */
public class DialGaugeOptionsMapper extends BaseGaugeOptionsMapper<BaseCommonGaugeOptions<DialGaugeExtendedProperties>, IDialGaugeOptionsModel> {

  /**
   * @param widget Widget whose context is being edited.
   * @mockable
   */
  public DialGaugeOptionsMapper(BindOperationType opType, 
                                Widget<BaseCommonGaugeOptions<DialGaugeExtendedProperties>> widget, 
                                CreatorParams<BaseCommonGaugeOptions<DialGaugeExtendedProperties>> params, 
                                IBindCommand bindCommand) {
    super(opType, widget, params, bindCommand);
  }
  
  @Override
  protected IDialGaugeOptionsModel createModel() {
    // Relies on getModel having filled _attrs before calling this.
    return new DialGaugeOptionsModel(CreatorPresentationManager.getInstance().getCreatorPresentation(getComponentName()), 
                                     _attrs);
  }
  
  @Override
  protected void initExtendedProperties(IDialGaugeOptionsModel model) {
    DialGaugeExtendedProperties extendedProps = getPatternOptions().getExtendedProperties();
    
    // If min is bound to an attribute outside EDIT mode, the model's min stays unset rather than
    // falling back to the string.
    if (getPatternOptions().getMinimum() != null) {
      if (getBindingContextType() == BindOperationType.EDIT) {
        model.setMinValue(getPatternOptions().getMinimum().getName());
      }
    } else {
      model.setMinValue(extendedProps.getMinimumAsString());
    }
    
    if (getPatternOptions().getMaximum() != null) {
      if (getBindingContextType() == BindOperationType.EDIT) {
        model.setMaxValue(getPatternOptions().getMaximum().getName());
      }
    } else {
      model.setMaxValue(extendedProps.getMaximumAsString());
    }
    
    model.setBackgroundValue(extendedProps.getBackground());
    model.setIndicatorValue(extendedProps.getIndicator());
    model.setShowMetricLabel(getPatternOptions().isRenderMetricLabel());
  }
  
  @Override
  protected void updateExtendedOptions() {
    // Saving a blank min or max keeps whatever was stored before, since neither branch runs.
    getPatternOptions().setRenderMetricLabel(getModel().showMetricLabel());
    DialGaugeExtendedProperties extendedProps = getPatternOptions().getExtendedProperties();
    String minValue = getModel().getMinValue();
    if (minValue != null && !minValue.trim().isEmpty()) {
      // "0" stores the string "0" and clears the binding. "Budget" binds the attribute named
      // Budget and clears the string. A name with no matching attribute also binds null.
      if (isNumber(minValue)) {
        extendedProps.setMinimumAsString(minValue);
        getPatternOptions().setMinimum(null);
      } else {
        getPatternOptions().setMinimum(findAttributeDefinitionWithValue(minValue));
        extendedProps.setMinimumAsString(null);
      }
    }
    
    String maxValue = getModel().getMaxValue();
    if (maxValue != null && !maxValue.trim().isEmpty()) {
      if (isNumber(maxValue)) {
        extendedProps.setMaximumAsString(maxValue);
        getPatternOptions().setMaximum(null);
      } else {
        getPatternOptions().setMaximum(findAttributeDefinitionWithValue(maxValue));
        extendedProps.setMaximumAsString(null);
      }
    }
    
    // An empty background or indicator is stored as null rather than as an empty string.
    if (getModel().getBackgroundValue() != null && !getModel().getBackgroundValue().isEmpty()) {
      extendedProps.setBackground(getModel().getBackgroundValue());
    } else {
      extendedProps.setBackground(null);
    }
    
    if (getModel().getIndicatorValue() != null && !getModel().getIndicatorValue().isEmpty()) {
      extendedProps.setIndicator(getModel().getIndicatorValue());
    } else {
      extendedProps.setIndicator(null);
    }
  }
}
