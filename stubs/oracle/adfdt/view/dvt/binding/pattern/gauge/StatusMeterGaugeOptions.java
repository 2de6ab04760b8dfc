// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of the StatusMeter gauge pattern.
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.StatusMeterGaugeExtendedProperties;

public class StatusMeterGaugeOptions extends CommonGaugeWithThresholdOptions {
    private final StatusMeterGaugeExtendedProperties _extendedProperties = new StatusMeterGaugeExtendedProperties();

    @Override
    public StatusMeterGaugeExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }
}
