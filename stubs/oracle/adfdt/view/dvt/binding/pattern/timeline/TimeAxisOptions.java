// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimeAxisOptions
package oracle.adfdt.view.dvt.binding.pattern.timeline;

import oracle.adfdt.view.dvt.binding.pattern.timeAxis.extension.TimeAxisExtendedProperties;

/**
 * Options of the time axis of a timeline: the attributes of its timeAxis tag.
 */
public class TimeAxisOptions {
    private final TimeAxisExtendedProperties _extendedProperties = new TimeAxisExtendedProperties();

    public TimeAxisExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }
}
