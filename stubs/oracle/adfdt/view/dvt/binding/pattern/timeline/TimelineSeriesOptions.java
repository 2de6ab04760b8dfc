// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimelineSeriesOptions
package oracle.adfdt.view.dvt.binding.pattern.timeline;

import oracle.adfdt.view.dvt.binding.pattern.timelineSeries.extension.TimelineSeriesExtendedProperties;
import oracle.binding.meta.AccessorDefinition;

/**
 * Options of one timeline series: the accessor whose rows are the events, the series tag attributes
 * and the item options describing each event.
 */
public class TimelineSeriesOptions {
    private final TimelineSeriesExtendedProperties _extendedProperties = new TimelineSeriesExtendedProperties();
    private AccessorDefinition _seriesValue;
    private TimelineItemOptions _timelineItemOptions;

    public TimelineSeriesExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }

    public AccessorDefinition getSeriesValue() {
        return _seriesValue;
    }

    public void setSeriesValue(AccessorDefinition seriesValue) {
        _seriesValue = seriesValue;
    }

    public TimelineItemOptions getTimelineItemOptions() {
        return _timelineItemOptions;
    }

    public void setTimelineItemOptions(TimelineItemOptions itemOptions) {
        _timelineItemOptions = itemOptions;
        if (itemOptions != null) {
            itemOptions.setParent(this);
        }
    }

    /** New item options belonging to this series; not attached until setTimelineItemOptions. */
    public TimelineItemOptions makeTimelineItemOptions() {
        TimelineItemOptions options = new TimelineItemOptions();
        options.setParent(this);
        return options;
    }
}
