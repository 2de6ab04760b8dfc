// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of the Dial gauge pattern.
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.DialGaugeExtendedProperties;

public class DialGaugeOptions extends CommonGaugeOptions {
    private final DialGaugeExtendedProperties _extendedProperties = new DialGaugeExtendedProperties();

    @Override
    public DialGaugeExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }
}
