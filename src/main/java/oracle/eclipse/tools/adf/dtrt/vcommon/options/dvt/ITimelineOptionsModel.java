/*
 * Declares the timeline options: an accessor, the accessors and date attributes usable for series,
 * and an attribute lookup by name under an accessor. It also holds a start and end time range as
 * Calendar values, an axis scale string and the list of series. A series item is built by
 * createSeriesDataItem from a series value and a start date attribute, both data control children.
 * Its end date, title and description are plain strings set afterwards.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.Calendar;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;

/**
 * Options model of the timeline: the accessor, the time range and scale, and the series.
 */
public interface ITimelineOptionsModel {

    /**
     * One series of the timeline with the attributes of its items.
     */
    interface ITimelineSeriesDataItem {

        IDataControlChild getSeriesValue();

        IDataControlChild getItemStartDate();

        String getItemEndDate();

        void setItemEndDate(String itemEndDate);

        String getItemTitle();

        void setItemTitle(String title);

        String getItemDescription();

        void setItemDescription(String description);
    }

    IDataControlChild getAccessor();

    List<? extends IDataControlChild> getAccessorsForSeries();

    List<? extends IDataControlChild> getDateAttributes(IDataControlChild accessor);

    IDataControlChild getAttribute(IDataControlChild accessor, String name);

    Calendar getStartTimeRange();

    void setStartTimeRange(Calendar startTime);

    Calendar getEndTimeRange();

    void setEndTimeRange(Calendar endTime);

    String getAxisScale();

    void setAxisScale(String scale);

    List<ITimelineSeriesDataItem> getSeriesValues();

    ITimelineSeriesDataItem createSeriesDataItem(IDataControlChild seriesValue, IDataControlChild itemStartDate);
}
