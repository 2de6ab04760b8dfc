/*
 * Holds gauge options with thresholds: an extended-properties object fixed at construction, a
 * metric-label render flag, and a map from each threshold to its attribute definition. The flag
 * starts false, and the map stays null until setThresholdsMap is called.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge;

import java.util.LinkedHashMap;

import oracle.adfdt.view.common.binding.creator.v2.ExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.gauge.CommonGaugeWithThresholdOptions;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;

public class BaseCommonGaugeOptionsWithThresholds<O extends ExtendedProperties> 
extends CommonGaugeWithThresholdOptions 
implements ICommonGaugeOptions
{
  /**
   * LinkedHashMap keeps thresholds in insertion order, so iteration returns them in that order.
   */
  protected LinkedHashMap<IGaugeThreshold, AttributeDefinition> _thresholds;
  private final O _extendedProperties;
  private boolean _renderMetricLabel;

  public BaseCommonGaugeOptionsWithThresholds(O extendedProperties)
  {
    _extendedProperties = extendedProperties;
  }
  
  @Override
  public O getExtendedProperties()
  {
    return _extendedProperties;
  }

  @Override
  public boolean isRenderMetricLabel()
  {
    return _renderMetricLabel;
  }

  @Override
  public void setRenderMetricLabel(boolean renderMetricLabel)
  {
    _renderMetricLabel = renderMetricLabel;
  }
  
  public void setThresholdsMap(LinkedHashMap<IGaugeThreshold, AttributeDefinition> thresholds)
  {
    // Keeps the caller's map itself, so later changes to it show here.
    _thresholds = thresholds;
  }  
  
  public LinkedHashMap<IGaugeThreshold, AttributeDefinition> getThresholdsMap()
    {
      return _thresholds;
    }
}
