// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of the Led gauge pattern.
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.LedGaugeExtendedProperties;

public class LedGaugeOptions extends CommonGaugeWithThresholdOptions {
    private final LedGaugeExtendedProperties _extendedProperties = new LedGaugeExtendedProperties();

    @Override
    public LedGaugeExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }
}
