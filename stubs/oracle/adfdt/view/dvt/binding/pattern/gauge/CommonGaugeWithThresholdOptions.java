// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of gauges with thresholds.
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import java.util.LinkedHashMap;

import oracle.binding.meta.AttributeDefinition;

/**
 * Gauge options plus the thresholds, in order, each with the attribute bound to its maximum (or
 * null for a literal maximum).
 */
public abstract class CommonGaugeWithThresholdOptions extends CommonGaugeOptions {
    private LinkedHashMap<GaugeThreshold, AttributeDefinition> _thresholds;

    public LinkedHashMap<GaugeThreshold, AttributeDefinition> getThresholds() {
        return _thresholds;
    }

    public void setThresholds(LinkedHashMap<GaugeThreshold, AttributeDefinition> thresholds) {
        _thresholds = thresholds;
    }
}
