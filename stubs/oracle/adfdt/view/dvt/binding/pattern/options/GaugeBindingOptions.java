// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// binding options of a gauge.
package oracle.adfdt.view.dvt.binding.pattern.options;

/**
 * Gauge binding options: the attribute the gauge shows as its metric.
 */
public class GaugeBindingOptions extends BindingOptions {
    private String _metricValue;

    public String getMetricValue() {
        return _metricValue;
    }

    public void setMetricValue(String metricValue) {
        _metricValue = metricValue;
    }
}
