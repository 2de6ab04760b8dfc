/*
 * Moves status meter gauge settings between the pattern's options and a
 * StatusMeterGaugeOptionsModel, in both directions. On load, initPresentationLayout turns the
 * stored orientation into a variation type, and initExtendedProperties copies minimum, maximum,
 * the metric label flag and the thresholds into the model. On save, updateExtendedOptions writes
 * these back and then derives the orientation from the chosen variation type. Validation runs the
 * base gauge checks first and then checks the thresholds. The variation type constants are also
 * read by StatusMeterGaugeOptionsModel to build its layout list and default thresholds.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.StatusMeterGaugeExtendedProperties;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.CreatorPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge.BaseCommonGaugeOptionsWithThresholds;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModelWithThreshold;

import org.eclipse.core.runtime.IStatus;

/**
 * Mapper to map the values between the status meter gauge model and the Pattern/Widget objects.
 */
public class StatusMeterGaugeOptionsMapper 
  extends BaseGaugeOptionsMapper<BaseCommonGaugeOptionsWithThresholds<StatusMeterGaugeExtendedProperties>,IGaugeOptionsModelWithThreshold> {

  /**
   * Orientation strings as they are stored in the extended properties.
   */
  private static final String ORIENTATION_CIRCULAR = "circular";
  private static final String ORIENTATION_VERTICAL = "vertical";
  private static final String ORIENTATION_HORIZONTAL = "horizontal";	
		
  /**
   * StatusMeterGaugeOptionsModel lists these as the user's layout choices, and its resetData adds
   * two default thresholds only for the horizontal and vertical types.
   */
  static final String VARIATION_TYPE_CIRCULAR="STATUSMETER_CIRCULAR";
  static final String VARIATION_TYPE_VERICAL_THRESHOLDS="VERTICALSTATUSMETER_THRESHOLDS";
  /** Variation type of the horizontal orientation status meter */
  final static String VARIATION_TYPE_HORIZONTAL_THRESHOLDS="STATUSMETER_THRESHOLDS";

  
  public StatusMeterGaugeOptionsMapper(BindOperationType opType, 
      Widget<BaseCommonGaugeOptionsWithThresholds<StatusMeterGaugeExtendedProperties>> widget, 
      CreatorParams<BaseCommonGaugeOptionsWithThresholds<StatusMeterGaugeExtendedProperties>> params, 
      IBindCommand bindCommand) {
    super(opType, widget, params, bindCommand);
  }
  
	/**
	 * The variation type follows the stored orientation: circular or vertical map to their types,
	 * anything else, as on create, gets an empty type until the user chooses one.
	 */
	@Override
	protected void initPresentationLayout(IGaugeOptionsModelWithThreshold model)
  {
		StatusMeterGaugeExtendedProperties extendedProps = getPatternOptions().getExtendedProperties();
		String variationType= "";
		// For example, a stored "vertical" gives VERTICALSTATUSMETER_THRESHOLDS, while
		// "horizontal" or null keeps the empty type.
		if (ORIENTATION_CIRCULAR.equals(extendedProps.getOrientation())) {
			variationType = VARIATION_TYPE_CIRCULAR;
		} else if (ORIENTATION_VERTICAL.equals(extendedProps.getOrientation())) {
			variationType = VARIATION_TYPE_VERICAL_THRESHOLDS;
		}

		IPresentationLayout layout = new PresentationLayout(variationType, null);
    model.setPresentationLayout(layout);
  }
	
  @Override
  protected void initExtendedProperties(IGaugeOptionsModelWithThreshold model) {
    StatusMeterGaugeExtendedProperties extendedProps = getPatternOptions().getExtendedProperties();

    // A set minimum is an attribute binding; its name is copied only when editing, so on create
    // the model's minimum stays unset. Otherwise the literal string is copied, which may be null.
    if (getPatternOptions().getMinimum() != null) {
      // must be an attribute
      if (getBindingContextType() == BindOperationType.EDIT) {
        model.setMinValue(getPatternOptions().getMinimum().getName());
      }
    } else {
      model.setMinValue(extendedProps.getMinimumAsString());
    }

    if (getPatternOptions().getMaximum() != null) {
      // must be an attribute
      if (getBindingContextType() == BindOperationType.EDIT) {
        model.setMaxValue(getPatternOptions().getMaximum().getName());
      }
    } else {
      model.setMaxValue(extendedProps.getMaximumAsString());
    }

    // Unlike the rating gauge, the label flag is read back from the pattern so the user's earlier
    // choice shows.
    model.setShowMetricLabel(getPatternOptions().isRenderMetricLabel());

    initThresholdsFromPatternOptions(getPatternOptions(), model);

  }
  
  @Override
  protected IGaugeOptionsModelWithThreshold createModel() {
    // The document is passed on so the threshold model can hand it out through getDocument.
    return new StatusMeterGaugeOptionsModel(CreatorPresentationManager.getInstance()
        .getCreatorPresentation(getComponentName()), _attrs, getDocument());
  }

  @Override
  protected void updateExtendedOptions() {
    getPatternOptions().setRenderMetricLabel(getModel().showMetricLabel());

    StatusMeterGaugeExtendedProperties extendedProps = getPatternOptions().getExtendedProperties();
    
    String  minValue = getModel().getMinValue();
    // A null or blank entry leaves the stored minimum untouched. A number such as "10" sets the
    // literal and clears the binding, and any other text such as "Price" sets the binding found by
    // that name and clears the literal, so only one of the two is kept.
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
    // Follows the same rule as the minimum: a number is kept as a literal, other text as an
    // attribute binding, and a blank entry changes nothing.
    if(maxValue != null && ! maxValue.trim().isEmpty()) {
      if(isNumber(maxValue)) {
        extendedProps.setMaximumAsString(maxValue);
        getPatternOptions().setMaximum(null);
      } else {
        getPatternOptions().setMaximum(findAttributeDefinitionWithValue(maxValue));
        extendedProps.setMaximumAsString(null);
      }
    }

    // Thresholds are updated before the orientation is derived.
    updateThresholds(getModel(),getPatternOptions());
		
	
    // Circular and vertical types set their orientation directly. Any other type becomes
    // horizontal only if an orientation was already stored; with none stored it stays null. For
    // example, STATUSMETER_THRESHOLDS over a stored "vertical" writes "horizontal".
    String variationType=getModel().getPresentationLayout().getVariationType();
    if (VARIATION_TYPE_CIRCULAR.equals(variationType))
    {
      extendedProps.setOrientation(ORIENTATION_CIRCULAR);
    }
    else if (VARIATION_TYPE_VERICAL_THRESHOLDS.equals(variationType))
    {
      extendedProps.setOrientation(ORIENTATION_VERTICAL);				
    }
    else if (extendedProps.getOrientation()!=null) {
      // Assuming it is a horizontal orientation status meter. 
      extendedProps.setOrientation(ORIENTATION_HORIZONTAL);								
    } 
   
  }
  
  @Override
  /**
   * Runs the general gauge validations and then validates the thresholds.
   */
  public IStatus validateModel() {
    // Base class will do all the general validations (like gauge min/max values and metric values)
    IStatus status = super.validateModel();
    // Only an error stops here; a non-error status from the base checks falls through and is kept.
    if (status != null && status.getSeverity() == IStatus.ERROR)
    {
      // Encountered error. No further validations are required.
      return status;
    }

    // All general validations are ok.
    IStatus thresholdStatus = validateThresholds(getModel().getGaugeThresholds());     
    // A threshold problem takes priority; otherwise the base status is returned, which may be
    // null.
    return (thresholdStatus != null) ? thresholdStatus : status;
  }  

  
}
