// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimelineOptions
package oracle.adfdt.view.dvt.binding.pattern.timeline;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.ExtendedPatternOptions;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.extension.TimelineExtendedProperties;

/**
 * Options of a timeline: its own tag attributes (time range), the time axis and one option object
 * per timeline series.
 */
public class TimelineOptions extends PatternOptions implements ExtendedPatternOptions {
    private final TimelineExtendedProperties _extendedProperties = new TimelineExtendedProperties();
    private TimeAxisOptions _timeAxisOptions;
    private List<TimelineSeriesOptions> _timelineSeriesOptions = new ArrayList<TimelineSeriesOptions>();

    public TimelineExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }

    public TimeAxisOptions getTimeAxisOptions() {
        return _timeAxisOptions;
    }

    public void setTimeAxisOptions(TimeAxisOptions timeAxisOptions) {
        _timeAxisOptions = timeAxisOptions;
    }

    /** New, empty time axis options; not attached until setTimeAxisOptions. */
    public TimeAxisOptions makeTimeAxisOptions() {
        return new TimeAxisOptions();
    }

    public List<TimelineSeriesOptions> getTimelineSeriesOptions() {
        return _timelineSeriesOptions;
    }

    /** Replaces the series options; null empties them. */
    public void setTimelineSeriesOptions(List<TimelineSeriesOptions> seriesOptions) {
        _timelineSeriesOptions = seriesOptions != null ? new ArrayList<TimelineSeriesOptions>(seriesOptions)
                                                       : new ArrayList<TimelineSeriesOptions>();
    }

    /** New, empty series options; not attached until setTimelineSeriesOptions. */
    public TimelineSeriesOptions makeTimelineSeriesOptions() {
        return new TimelineSeriesOptions();
    }
}
