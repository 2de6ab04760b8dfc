package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.RatingGaugeExtendedProperties;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.CreatorPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge.BaseCommonGaugeOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IRatingGaugeOptionsModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 *
 * Mapper to map the values between the Model and the Pattern/Widget objects.
 */
public class RatingGaugeOptionsMapper 
  extends BaseGaugeOptionsMapper<BaseCommonGaugeOptions<RatingGaugeExtendedProperties>,IRatingGaugeOptionsModel> {

  public RatingGaugeOptionsMapper(BindOperationType opType, 
      Widget<BaseCommonGaugeOptions<RatingGaugeExtendedProperties>> widget, 
      CreatorParams<BaseCommonGaugeOptions<RatingGaugeExtendedProperties>> params, 
      IBindCommand bindCommand) {
    super(opType, widget, params, bindCommand);
  }

  @Override
  protected IRatingGaugeOptionsModel createModel() {
    return new RatingGaugeOptionsModel(CreatorPresentationManager.getInstance()
    .getCreatorPresentation(getComponentName()), _attrs);
  }

  @Override
  protected void initExtendedProperties(IRatingGaugeOptionsModel model) {
    
    RatingGaugeExtendedProperties extendedProps = getPatternOptions().getExtendedProperties();

    // A non-null minimum on the pattern means the gauge minimum is bound to an attribute, so the
    // model gets the attribute name, and only when editing. Otherwise the literal from the
    // extended properties is used, which may be null.
    if (getPatternOptions().getMinimum() != null) {
      // must be an attribute
      if (getBindingContextType() == BindOperationType.EDIT) {
        model.setMinValue(getPatternOptions().getMinimum().getName());
      }
    } else {
      model.setMinValue(extendedProps.getMinimumAsString());
    }

    // Same rule as the minimum: an attribute binding wins over the literal string, and it is
    // copied into the model only for EDIT.
    if (getPatternOptions().getMaximum() != null) {
      // must be an attribute
      if (getBindingContextType() == BindOperationType.EDIT) {
        model.setMaxValue(getPatternOptions().getMaximum().getName());
      }
    } else {
      model.setMaxValue(extendedProps.getMaximumAsString());
    }

    model.setShapeValue(extendedProps.getShape());
  }
  

  @Override
  protected void updateExtendedOptions() {
    // Get the Pattern object where we save the extended options.
    getPatternOptions().setRenderMetricLabel(getModel().showMetricLabel());
    
    RatingGaugeExtendedProperties extendedProps = getPatternOptions().getExtendedProperties();
    
    String  minValue = getModel().getMinValue();
    // A null or blank entry leaves both the literal and the attribute binding as they were. A
    // number is stored as a literal and clears the binding. Any other text is looked up as an
    // attribute name and clears the literal, so at most one of the two is set.
    if(minValue != null && ! minValue.trim().isEmpty()) {
      if(isNumber(minValue)) {
        extendedProps.setMinimumAsString(minValue);
        getPatternOptions().setMinimum(null);
      } else {
        getPatternOptions().setMinimum(findAttributeDefinitionWithValue(minValue));
        extendedProps.setMinimumAsString(null);
      }
    }
    
    String maxValue = getModel().getMaxValue();
    // Same exclusive choice as the minimum: either a numeric literal or an attribute binding,
    // never both.
    if(maxValue != null && ! maxValue.trim().isEmpty()) {
      if(isNumber(maxValue)) {
        extendedProps.setMaximumAsString(maxValue);
        getPatternOptions().setMaximum(null);
      } else {
        getPatternOptions().setMaximum(findAttributeDefinitionWithValue(maxValue));
        extendedProps.setMaximumAsString(null);
      }
    }
    
    // An empty shape string is stored as null, so the pattern never holds an empty shape.
    if (getModel().getShapeValue() != null && !getModel().getShapeValue().isEmpty())
    {
      extendedProps.setShape(getModel().getShapeValue());
    }
    else
    {
      extendedProps.setShape(null);
    }
		
  }
  
  /**
   * Returns null when the model is valid, otherwise an ERROR status for the first failure. The
   * checks run in order: metric value, then minimum, then maximum.
   */
  @Override
  /**
   * Validates that value has been set.
   * Also if minimum / maximum values have been set, then they have to be numbers or attribute names.
   */
  public IStatus validateModel() {  
    String message;
    
    if(getModel().getMetricValue() == null) {
      message = Messages.errorGauge_missingRatingValue;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
    }
    
    // if minValue is set, it must be a number or an attribute name
    String minValue = getModel().getMinValue();
    // Validation accepts a number or an attribute name, as the update step above does. A
    // blank value is skipped, matching the update step.
    if(minValue != null && !minValue.trim().isEmpty() && !isNumber(minValue)
        && findAttributeDefinitionWithValue(minValue) == null) {
      message = Messages.errorGauge_minValueNotANumber;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(message, minValue));
    }

    // if maxValue is set, it must be a number or an attribute name
    String maxValue = getModel().getMaxValue();
    if(maxValue != null && !maxValue.trim().isEmpty() && !isNumber(maxValue)
        && findAttributeDefinitionWithValue(maxValue) == null) {
      message = Messages.errorGauge_maxValueNotANumber;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(message, maxValue));
    }
    
    return null;
  }
	
  
}
