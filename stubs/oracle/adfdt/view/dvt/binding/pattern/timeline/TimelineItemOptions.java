// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimelineItemOptions
package oracle.adfdt.view.dvt.binding.pattern.timeline;

import oracle.binding.meta.AttributeDefinition;

/**
 * Options of the timelineItem of a series: the start and end time attributes, and a title and
 * description that are each an attribute definition or literal text.
 */
public class TimelineItemOptions {
    private TimelineSeriesOptions _parent;
    private AttributeDefinition _startTime;
    private AttributeDefinition _endTime;
    private Object _title;
    private Object _description;

    public TimelineSeriesOptions getParent() {
        return _parent;
    }

    public void setParent(TimelineSeriesOptions parent) {
        _parent = parent;
    }

    public AttributeDefinition getStartTime() {
        return _startTime;
    }

    public void setStartTime(AttributeDefinition startTime) {
        _startTime = startTime;
    }

    public AttributeDefinition getEndTime() {
        return _endTime;
    }

    public void setEndTime(AttributeDefinition endTime) {
        _endTime = endTime;
    }

    /** An AttributeDefinition, literal text, or null. */
    public Object getTitle() {
        return _title;
    }

    public void setTitle(Object title) {
        _title = title;
    }

    /** An AttributeDefinition, literal text, or null. */
    public Object getDescription() {
        return _description;
    }

    public void setDescription(Object description) {
        _description = description;
    }
}
