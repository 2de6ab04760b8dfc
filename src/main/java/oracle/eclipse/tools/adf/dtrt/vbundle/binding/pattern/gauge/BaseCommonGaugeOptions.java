package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge;

import oracle.adfdt.view.common.binding.creator.v2.ExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.gauge.CommonGaugeOptions;

/**
 * This is a new PO to work with the ICommonGaugeOptions.
 * @param <O> the type of the extended properties
 */
public class BaseCommonGaugeOptions<O extends ExtendedProperties>
extends CommonGaugeOptions
implements ICommonGaugeOptions
{
  /**
   * Fixed at construction and never replaced, so callers share this one properties object.
   */
  private final O _extendedProperties;
  private boolean _renderMetricLabel;
  
  public BaseCommonGaugeOptions(O extendedProperties)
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
}
