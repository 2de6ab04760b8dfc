// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimelineSeriesExtendedProperties
package oracle.adfdt.view.dvt.binding.pattern.timelineSeries.extension;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class TimelineSeriesExtendedProperties extends ComplexExtendedProperties {

    @Override
    public String getTagName() {
        return "timelineSeries";
    }
}
