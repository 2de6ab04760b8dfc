/*
 * Lets gauge options expose a flag for rendering the metric label.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge;

public interface ICommonGaugeOptions
{
  public boolean isRenderMetricLabel();
  public void setRenderMetricLabel(boolean renderMetricLabel);  
}
