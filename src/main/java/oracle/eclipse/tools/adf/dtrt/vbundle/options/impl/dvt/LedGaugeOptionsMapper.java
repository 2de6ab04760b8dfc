/*
 * Maps LED gauge settings between the bound pattern options and a threshold gauge options model.
 * Initialisation copies the minimum, maximum, metric-label flag and thresholds into the model and
 * sets an empty layout. updateExtendedOptions writes the user's edits back: numeric text becomes
 * an extended-property string, other text becomes an attribute lookup, and the chosen layout's
 * variation becomes a shape type. Validation runs the base checks before the threshold checks. The
 * nested model supplies the six LED layouts whose variation names getType recognises.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.LedGaugeExtendedProperties;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.CreatorPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge.BaseCommonGaugeOptionsWithThresholds;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModelWithThreshold;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.runtime.IStatus;

public class LedGaugeOptionsMapper extends 
  BaseGaugeOptionsMapper<BaseCommonGaugeOptionsWithThresholds<LedGaugeExtendedProperties>, IGaugeOptionsModelWithThreshold>
{

  public LedGaugeOptionsMapper(BindOperationType opType, Widget<BaseCommonGaugeOptionsWithThresholds<LedGaugeExtendedProperties>> widget,
      CreatorParams<BaseCommonGaugeOptionsWithThresholds<LedGaugeExtendedProperties>> params, IBindCommand bindCommand)
  {
    super(opType, widget, params, bindCommand);
  }

  @Override
  protected void initExtendedProperties(IGaugeOptionsModelWithThreshold model)
  {
    // Literal bounds live in the extended properties and attribute-bound ones in the pattern
    // options. For each non-blank bound, updateExtendedOptions sets one of these and clears the
    // other.
    LedGaugeExtendedProperties extendedProps = this.getPatternOptions().getExtendedProperties();
    // minimum
    if (getPatternOptions().getMinimum() != null)
    {
      // An attribute-bound minimum is copied into the model only when editing. For other operation
      // types the model's minimum is left unchanged.
      if (getBindingContextType() == BindOperationType.EDIT)
      {
        model.setMinValue(getPatternOptions().getMinimum().getName());
      }
    }
    else
    {
      // With no attribute bound, the model shows the literal bound as text.
      model.setMinValue(extendedProps.getMinimumAsString());
    }

    // maximum
    if (getPatternOptions().getMaximum() != null)
    {
      if (getBindingContextType() == BindOperationType.EDIT)
      {
        model.setMaxValue(getPatternOptions().getMaximum().getName());
      }
    }
    else
    {
      model.setMaxValue(extendedProps.getMaximumAsString());
    }

    // metric label options
    model.setShowMetricLabel(this.getPatternOptions().isRenderMetricLabel());
    
    // invoke base class
    initThresholdsFromPatternOptions((BaseCommonGaugeOptionsWithThresholds)getPatternOptions(), model);
  }

  @Override
  protected void initPresentationLayout(IGaugeOptionsModelWithThreshold model)
  {
    // The variation type is empty, which getType does not recognise, so the type is kept until
    // the user chooses a shape.
    IPresentationLayout layout = new PresentationLayout("", null); //$NON-NLS-1$
    
    model.setPresentationLayout(layout);
  }
  
  @Override
  protected IGaugeOptionsModelWithThreshold createModel()
  {
    IGaugeOptionsModelWithThreshold model = new LedGaugeOptionsModel(
                                              CreatorPresentationManager.getInstance().getCreatorPresentation(getComponentName()), 
                                              _attrs, getDocument());

    return model;
  }

  @Override
  protected void updateExtendedOptions()
  {
    // Written first and unconditionally, unlike the bounds below.
    this.getPatternOptions().setRenderMetricLabel(this.getModel().showMetricLabel());

    LedGaugeExtendedProperties extendedProps = this.getPatternOptions().getExtendedProperties();

    // minimum
    String minValue = this.getModel().getMinValue();
    // Null or blank text leaves both the literal and the attribute-bound minimum as they were.
    if (minValue != null && !minValue.trim().isEmpty())
    {
      // Take "10": if isNumber accepts it, it is stored as the literal minimum and any attribute
      // minimum is cleared. Text such as "Salary" is instead looked up as an attribute definition,
      // and the literal is cleared.
      if (isNumber(minValue))
      {
        extendedProps.setMinimumAsString(minValue);
        getPatternOptions().setMinimum(null);
      }
      else
      {
        getPatternOptions().setMinimum(findAttributeDefinitionWithValue(minValue));
        extendedProps.setMinimumAsString(null);
      }
    }

    // maximum
    String maxValue = this.getModel().getMaxValue();
    // Same rule as for the minimum: blank text changes nothing, numeric text sets the literal, and
    // other text sets the attribute.
    if (maxValue != null && !maxValue.trim().isEmpty())
    {
      if (isNumber(maxValue))
      {
        extendedProps.setMaximumAsString(maxValue);
        getPatternOptions().setMaximum(null);
      }
      else
      {
        getPatternOptions().setMaximum(findAttributeDefinitionWithValue(maxValue));
        extendedProps.setMaximumAsString(null);
      }
    }

    // An unknown variation keeps the existing type.
    String type = getType(getModel().getPresentationLayout().getVariationType());
    // "LED_STAR" gives "star" and is written. The "" left by initPresentationLayout gives null, so
    // the stored type stays unchanged.
    if (type != null)
    {
      extendedProps.setType(type);
    }

    // Thresholds are written last, after the bounds and the type.
    updateThresholds(getModel(), (BaseCommonGaugeOptionsWithThresholds)getPatternOptions());
 }
  
  @Override
  public IStatus validateModel()
  {
    IStatus status = super.validateModel();

    // A base error is returned as is. Otherwise a non-null threshold status replaces the base
    // result, even when the base result is a warning.
    if ((status == null) || (status.getSeverity() != IStatus.ERROR))
    {
      IStatus thresholdStatus = validateThresholds(getModel().getGaugeThresholds());
      if (thresholdStatus != null)
      {
        return thresholdStatus;
      }
    }

    return status;
  }
  
  protected String getType(String variationName)
  {
    // Matches are exact and case-sensitive against the six names offered by LedGaugeOptionsModel.
    // Null or any other name returns null.
    if ("LED_RECTANGLE".equals(variationName)) //$NON-NLS-1$
    {
      return "rectangle"; //$NON-NLS-1$
    }
    if ("LED".equals(variationName)) //$NON-NLS-1$
    {
      return "circle"; //$NON-NLS-1$
    }
    if ("LED_ARROW".equals(variationName)) //$NON-NLS-1$
    {
      return "arrow"; //$NON-NLS-1$
    }
    if ("LED_TRIANGLE".equals(variationName)) //$NON-NLS-1$
    {
      return "triangle"; //$NON-NLS-1$
    }
    if ("LED_DIAMOND".equals(variationName)) //$NON-NLS-1$
    {
      return "diamond"; //$NON-NLS-1$
    }
    if ("LED_STAR".equals(variationName)) //$NON-NLS-1$
    {
      return "star"; //$NON-NLS-1$
    }

    return null;
  }

  /**
   * Threshold gauge model offering the LED shapes as its layouts.
   */
  static class LedGaugeOptionsModel extends ThresholdGaugeOptionsModel
  {
    LedGaugeOptionsModel(ICreatorPresentation creatorPresentation, List<AttributeDefinition> attributes, IDocument document)
    {
      super(creatorPresentation, attributes, document);
    }

    public List<IPresentationLayout> getPresentationLayouts()
    {
      // A new list is built on each call. Every variation name here has a branch in getType, so a
      // layout added here also needs a branch there, or its type is never written.
      List<IPresentationLayout> layouts = new ArrayList<IPresentationLayout>();
      for (String variationType : new String[] { "LED", "LED_RECTANGLE", "LED_ARROW", "LED_TRIANGLE", "LED_DIAMOND", "LED_STAR" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      {
        layouts.add(new PresentationLayout(variationType, null));
      }
      return layouts;
    }
  }
}
