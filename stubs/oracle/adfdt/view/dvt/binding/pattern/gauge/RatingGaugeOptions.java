// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of the Rating gauge pattern.
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.RatingGaugeExtendedProperties;

public class RatingGaugeOptions extends CommonGaugeOptions {
    private final RatingGaugeExtendedProperties _extendedProperties = new RatingGaugeExtendedProperties();

    @Override
    public RatingGaugeExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }
}
