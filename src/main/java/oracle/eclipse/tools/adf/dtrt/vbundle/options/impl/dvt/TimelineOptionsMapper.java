/*
 * Maps a timeline component's pattern options to and from an editable options model that backs a
 * timeline options page. The first call to getModel takes the data control accessor behind the
 * widget and builds the model with every accessor of the same data control. It then fills the
 * model with defaults for non-EDIT operations, or with values read back from the existing pattern
 * options for EDIT. validateModel checks the model. updateOptions writes the time range, the axis
 * scale and the series back into the pattern options. On CREATE, postProcess removes the id
 * attributes from the generated series and item elements. validateModel and updateOptions read the
 * model through getModel and use the returned object directly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.timeAxis.extension.TimeAxisExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimeAxisOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimelineItemOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimelineOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimelineSeriesOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimelineUtils;
import oracle.adfdt.view.dvt.binding.pattern.timeline.extension.TimelineExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.timelineSeries.extension.TimelineSeriesExtendedProperties;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITimelineOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.timeline.TimelineOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TimelineOptionsMapper extends DefaultOptionsMapper<TimelineOptions> {
  /**
   * Used only when reading existing start and end times during EDIT; updateTimeRange writes with
   * TimelineUtils.SIMPLE_DATE_FORMAT instead.
   */
  private static final SimpleDateFormat DEFAULT_SIMPLE_DATE_FORMAT =
    new SimpleDateFormat("yyyy-MM-dd");
  private static final String ATTRIBUTE_NAME_ID = "id";
  /**
   * Built lazily by getModel and cached; it stays null while the widget has no usable accessor, so
   * getModel tries again on each call until one is found.
   */
  private ITimelineOptionsModel _optionsModel;

  public TimelineOptionsMapper(BindOperationType opType,
                               Widget<TimelineOptions> widget,
                               CreatorParams<TimelineOptions> params,
                               IBindCommand bindCommand) {
    super(opType, widget, params, bindCommand);
  }

  @Override
  public ComponentOptionsPageProvider createPageProvider() {
    return new TimelineOptionsPageProvider(this);
  }

  @Override
  public ITimelineOptionsModel getModel() {
    if (_optionsModel == null) {
      IDataControlChild accessor = getDataControlAccessor();
      if (accessor != null) {
        // The model gets the widget's own accessor plus the sorted, read-only list of all accessor
        // definitions of the same data control, so the page can offer other accessors for series.
        _optionsModel =
          new TimelineOptionsModel(accessor, getDataControlAccessors(accessor),
                                   getDocument());
      }
      // init runs only once, right after creation, because the cached field skips this whole block
      // on later calls; init writes through the field, so the field must be assigned first.
      if (_optionsModel != null) {
        this.init(_optionsModel);
      }
    }
    return this._optionsModel;
  }

  /**
   * Returns the widget's bound object only when the widget is a WidgetImpl and that object is a
   * data control child that is an accessor definition; in every other case it returns null.
   */
  private IDataControlChild getDataControlAccessor() {
    if (this.getBindCommand().getWidget() instanceof WidgetImpl) {
      WidgetImpl wi = (WidgetImpl)this.getBindCommand().getWidget();

      IDataControlObject dcObject = (IDataControlObject)wi.forObject();

      if (dcObject instanceof IDataControlChild &&
          CommonBinderHelper.isAccessorDefinition((IDataControlChild)dcObject)) {
        return (IDataControlChild)dcObject;
      }
    }
    return null;
  }

  private List<? extends IDataControlChild>
  getDataControlAccessors(IDataControlChild accessor) {
    final List<IDataControlChild> accessors =
      new ArrayList<IDataControlChild>();

    // Only direct children of the owning data control are checked, so accessors nested below them
    // are not collected.
    final IDataControl dataControl = DTRTObjectUtil.getDataControl(accessor);
    List<? extends IDataControlChild> dcChildren = dataControl.getChildren();
    for (IDataControlChild child : dcChildren) {
      if (CommonBinderHelper.isAccessorDefinition(child)) {
        accessors.add(child);
      }
    }

    // Sorting with the model's comparator keeps the accessor order stable on the page; the list is
    // wrapped read-only before it is handed to the model.
    Collections.sort(accessors, TimelineOptionsModel.DCOBJECT_COMPARATOR);

    return Collections.unmodifiableList(accessors);
  }

  /**
   * Uses the _optionsModel field rather than its parameter; getModel passes the same object, so
   * both refer to one model.
   */
  protected void init(ITimelineOptionsModel optionsModel) {

    // init for CREATE and ADD operations with defaults for Timeline properties
    if (getBindingContextType() != BindOperationType.EDIT) {
      // Set default time range
      this._optionsModel.setStartTimeRange(getDefaultStartTime());
      // For CREATE and ADD the range ends at the current time and starts three months earlier, and
      // the scale defaults to months.
      this._optionsModel.setEndTimeRange(Calendar.getInstance());

      // Set default time axis scale
      this._optionsModel.setAxisScale(getDefaultTimeAxisScale());

      // Initialize 1st data item
      for (Iterator iterator = _optionsModel.getAccessorsForSeries().iterator();
           iterator.hasNext(); ) {
        // Finds the model's own accessor among the series accessors and creates a single data item
        // for it; if it is not in that list, no item is created and validateModel later reports
        // the missing series.
        IDataControlChild accessor = (IDataControlChild)iterator.next();
        if (accessor.equals(_optionsModel.getAccessor())) {
          List<? extends IDataControlChild> dateAttrs =
            _optionsModel.getDateAttributes(accessor);

          // The first date attribute becomes the item start date; with no date attributes the
          // start stays null, which validateModel rejects.
          IDataControlChild itemStartDate =
            dateAttrs.isEmpty() ? null : dateAttrs.get(0);

          _optionsModel.createSeriesDataItem(accessor, itemStartDate);

          break; // done
        }
      }
    } else { // initialize Model with Pattern Options Timeline values

      // Initialize time range and scale
      this._optionsModel.setStartTimeRange(getOptionsStartTime());
      // In EDIT a missing or unreadable end time falls back to the current time, and a missing
      // start falls back to three months back.
      this._optionsModel.setEndTimeRange(getOptionsEndTime());
      this._optionsModel.setAxisScale(getTimeAxisScale());

      initSeriesDataItems(_optionsModel);
    }
  }

  private Calendar getDefaultStartTime() {
    final Calendar calendar = Calendar.getInstance();
    // Calendar.add clamps the day of month, so a day 31 three months back in a 30-day month
    // becomes day 30.
    calendar.add(Calendar.MONTH, -3); // default 3 months back
    return calendar;
  }

  private String getDefaultTimeAxisScale() { //  default
    return "months";
  }

  /**
   * Any exception while reading or parsing the stored start time is swallowed, so absent or
   * malformed values fall back to the default start.
   */
  private Calendar getOptionsStartTime() {
    Date date = null;
    try {
      date =
          getPatternOptions().getExtendedProperties().getStartTime(DEFAULT_SIMPLE_DATE_FORMAT);
    } catch (Exception ex) {
      // ignore
    }

    Calendar startDate = null;
    if (date == null) {
      startDate = getDefaultStartTime();
    } else {
      startDate = Calendar.getInstance();
      startDate.setTime(date);
    }
    return startDate;
  }

  /**
   * Like getOptionsStartTime, except that the fallback is the current time.
   */
  private Calendar getOptionsEndTime() {
    Date date = null;
    try {
      date =
          getPatternOptions().getExtendedProperties().getEndTime(DEFAULT_SIMPLE_DATE_FORMAT);
    } catch (Exception ex) {
      // ignore
    }

    Calendar startDate = null;
    if (date == null) {
      startDate = Calendar.getInstance();
    } else {
      startDate = Calendar.getInstance();
      startDate.setTime(date);
    }
    return startDate;
  }

  /**
   * Reads the scale from the time axis extended properties, and uses months when there are no axis
   * options or the scale is unset.
   */
  private String getTimeAxisScale() {
    String scale = null;

    TimelineOptions timelineOptions = getPatternOptions();

    TimeAxisOptions timeAxisOptions = timelineOptions.getTimeAxisOptions();
    if (timeAxisOptions != null) {
      scale = timeAxisOptions.getExtendedProperties().getScale();
    }

    if (scale == null) { // default
      scale = getDefaultTimeAxisScale();
    }

    return scale;
  }

  /**
   * Rebuilds one model data item for each saved series whose accessor still resolves in the data
   * control; series with no match are skipped.
   */
  private void initSeriesDataItems(ITimelineOptionsModel optionsModel) {
    TimelineOptions timelineOptions = getPatternOptions();
    List<TimelineSeriesOptions> timelineSeriesList =
      timelineOptions.getTimelineSeriesOptions();

    if (timelineSeriesList != null) {

      IDataControl dataControl =
        DTRTObjectUtil.getDataControl(optionsModel.getAccessor());

      // init optionsModel for each timeline series
      for (TimelineSeriesOptions timelineSeriesOptions : timelineSeriesList) {
        AccessorDefinition accessorDef =
          timelineSeriesOptions.getSeriesValue();

        // find series accessor
        IDataControlChild accessor =
          CommonBinderHelper.findDataControlChild(dataControl, accessorDef);

        if (accessor != null) {
          // init series data item
          TimelineItemOptions timelineItemOptions =
            timelineSeriesOptions.getTimelineItemOptions();

          NamedDefinition namedDef = timelineItemOptions.getStartTime();
          IDataControlChild dcChild =
            CommonBinderHelper.findDataControlChild(dataControl, namedDef);

          // The start date child may be null when the saved definition no longer matches; the item
          // is still created and validateModel then flags it.
          ITimelineOptionsModel.ITimelineSeriesDataItem seriesDataItem =
            _optionsModel.createSeriesDataItem(accessor, dcChild);

          // set end time
          namedDef = timelineItemOptions.getEndTime();
          // The end date is stored as the matched child's label, not the child itself;
          // updateTimelineItem turns that label back into an attribute through
          // getModel().getAttribute.
          dcChild =
              CommonBinderHelper.findDataControlChild(dataControl, namedDef);
          if (dcChild != null) {
            seriesDataItem.setItemEndDate(dcChild.getDescriptor().getLabel());
          }

          // set item title
          String title =
            getItemStringValue(dataControl, timelineItemOptions.getTitle());
          // The title may be literal text or the label of a bound attribute, as chosen by
          // getItemStringValue.
          seriesDataItem.setItemTitle(title);

          // set item description
          String desc =
            getItemStringValue(dataControl, timelineItemOptions.getDescription());
          seriesDataItem.setItemDescription(desc);
        }
      }
    }
  }

  // Convert <Object> to <String>
  // NamedDefinition -> label of the matching data control child
  // String -> the string itself
  // anything else -> ""
  private String getItemStringValue(IDataControl dataControl, Object obj) {
    // Example: "Launch" gives "Launch"; a definition whose matching child is labelled "Name" gives
    // "Name"; an unmatched definition or null gives "".
    String result = (obj instanceof String) ? (String)obj : "";

    if (obj instanceof NamedDefinition) {
      IDataControlChild dcChild =
        CommonBinderHelper.findDataControlChild(dataControl,
                                                (NamedDefinition)obj);

      if (dcChild != null) {
        result = dcChild.getDescriptor().getLabel();
      }
    }

    return result;
  }

  @Override
  public IStatus validateModel() {
    // Checks run in order and the first failure is returned: missing range, end before start, no
    // series, then any item without a start date. A null return means the model is valid.
    Calendar startTime = getModel().getStartTimeRange();
    Calendar endTime = getModel().getEndTimeRange();
    if (startTime == null || endTime == null) {
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                        Messages.errorTimeline_missingTimeRange);
    }

    // before is strict, so an end equal to the start passes.
    if (endTime.before(startTime)) {
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                        Messages.errorTimeline_badTimeRangeEndDate);
    }

    List<ITimelineOptionsModel.ITimelineSeriesDataItem> seriesData = getModel().getSeriesValues();
    if (seriesData == null || seriesData.isEmpty()) {
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                        Messages.errorTimeline_missingTimelineSeries);
    }
    for (ITimelineOptionsModel.ITimelineSeriesDataItem seriesDataItem : seriesData) {
      if (seriesDataItem.getItemStartDate() == null) {
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                          Messages.errorTimeline_missingItemStartDate);
      }
    }
    return null;
  }

  @Override
  public void updateOptions() {
    // Writes the time range, then the axis, then the series into the same pattern options object.
    TimelineOptions timelineOptions = getPatternOptions();

    // update time range
    TimelineExtendedProperties timelineExtendedProperties =
      timelineOptions.getExtendedProperties();
    updateTimeRange(timelineExtendedProperties);

    // update time axis options
    updateTimeAxis(timelineOptions);

    // update timeline series options
    updateTimelineSeries(timelineOptions);
  }

  private void updateTimeRange(TimelineExtendedProperties timelineExtendedProperties) {
    // The model calendars are written as Dates formatted with TimelineUtils.SIMPLE_DATE_FORMAT.
    timelineExtendedProperties.setStartTime(this.getModel().getStartTimeRange().getTime(),
                                            TimelineUtils.SIMPLE_DATE_FORMAT);

    timelineExtendedProperties.setEndTime(this.getModel().getEndTimeRange().getTime(),
                                          TimelineUtils.SIMPLE_DATE_FORMAT);
  }

  private void updateTimeAxis(TimelineOptions timelineOptions) {
    // Reuses existing axis options or makes new ones, then sets them back on the timeline so newly
    // made options are attached.
    TimeAxisOptions timeAxisOptions = timelineOptions.getTimeAxisOptions();
    if (timeAxisOptions == null) {
      timeAxisOptions = timelineOptions.makeTimeAxisOptions();
    }

    if (timeAxisOptions != null) {
      TimeAxisExtendedProperties timeAxisExtendedProperties =
          timeAxisOptions.getExtendedProperties();

      // The model's axis scale is stored through its toString form.
      timeAxisExtendedProperties.setScale(this.getModel().getAxisScale().toString());
    }

    timelineOptions.setTimeAxisOptions(timeAxisOptions);
  }

  /**
   * Builds a fresh list of empty series options, one per model series, and replaces the existing
   * series rather than editing them in place.
   */
  private void updateTimelineSeries(TimelineOptions timelineOptions) {
    List<TimelineSeriesOptions> listTimelineSeriesOptions =
      makeTimelineSeriesOptions(timelineOptions, this.getModel().getSeriesValues().size());

    if (listTimelineSeriesOptions == null || listTimelineSeriesOptions.isEmpty()) {
      return; // nothing to do
    }

    List<ITimelineOptionsModel.ITimelineSeriesDataItem> seriesData = this.getModel().getSeriesValues();

    // At most two series are filled; with three model series, entries 0 and 1 are filled while
    // entry 2 stays empty but is still stored below.
    final int nCount = Math.min(listTimelineSeriesOptions.size(), 2);
    for (int index = 0; index < nCount; index++) {
      TimelineSeriesOptions timelineSeriesOptions =
        listTimelineSeriesOptions.get(index);
      if (timelineSeriesOptions != null) {
        // set timeline series extended properties
        TimelineSeriesExtendedProperties extendedProps =
          timelineSeriesOptions.getExtendedProperties();
          // Every series gets the fixed row variable name "evt".
          extendedProps.setVar("evt");

        // set series accessor
        IDataControlChild dcChild = seriesData.get(index).getSeriesValue();
        timelineSeriesOptions.setSeriesValue(CommonBinderHelper.getAccessorDefinition(dcChild));

        // A new item options object replaces any earlier one, and its contents come from the
        // model's data item at the same index.
        TimelineItemOptions timelineItemOptions =
          timelineSeriesOptions.makeTimelineItemOptions();
        timelineSeriesOptions.setTimelineItemOptions(timelineItemOptions);

        if (timelineItemOptions != null) {
          timelineItemOptions.setParent(timelineSeriesOptions); // set parent link
          updateTimelineItem(timelineItemOptions, seriesData.get(index));
        }
      }
    }
    timelineOptions.setTimelineSeriesOptions(listTimelineSeriesOptions);
  }

  private List<TimelineSeriesOptions>
  makeTimelineSeriesOptions(TimelineOptions timelineOptions, int nCount) {
    List<TimelineSeriesOptions> listTimelineSeriesOptions = null;
    // Returns null when the options are null or the count is zero; updateTimelineSeries then
    // returns and leaves the existing series untouched.
    if (timelineOptions != null && nCount > 0) {
      listTimelineSeriesOptions = new ArrayList<TimelineSeriesOptions>();

      for (int nIndex = 0; nIndex < nCount; nIndex++) {
        // Empty Timeline series options
        listTimelineSeriesOptions.add(timelineOptions.makeTimelineSeriesOptions());
      }
    }

    return listTimelineSeriesOptions;
  }

  private void updateTimelineItem(TimelineItemOptions timelineItemOptions,
                                  ITimelineOptionsModel.ITimelineSeriesDataItem seriesDataItem) {
    // set start time
    IDataControlChild itemStartTime = seriesDataItem.getItemStartDate();
    // The start date child is converted straight to an attribute definition.
    timelineItemOptions.setStartTime(CommonBinderHelper.getAttributeDefinition(itemStartTime));

    // set end time
    IDataControlChild itemEndTime =
      getModel().getAttribute(seriesDataItem.getSeriesValue(),
                              seriesDataItem.getItemEndDate());
    // The end date label is first resolved to an attribute of the series accessor through the
    // model, then converted to a definition.
    timelineItemOptions.setEndTime(CommonBinderHelper.getAttributeDefinition(itemEndTime));

    // set title
    final String itemTitle = seriesDataItem.getItemTitle();
    timelineItemOptions.setTitle(getItemObject(seriesDataItem.getSeriesValue(), itemTitle));

    // set description
    final String descriptionObj = seriesDataItem.getItemDescription();
    timelineItemOptions.setDescription(getItemObject(seriesDataItem.getSeriesValue(), descriptionObj));
  }

  // Return object can be one of the following:
  // 1. "some string"
  // 2. NamedDefinition
  // 3. null
  private Object getItemObject(IDataControlChild seriesValue, String value) {
    // A blank value counts as absent, so "   " clears the field instead of storing spaces.
    if (value != null && value.trim().isEmpty()) {
      value = null;
    }

    Object itemObject = null;
    if (value != null) {
      // The value is first tried as an attribute of the series accessor. Example: "Name" that
      // matches an attribute gives its definition, while "Quarterly review" with no match stays a
      // literal string.
      itemObject =
          CommonBinderHelper.getAttributeDefinition(getModel().getAttribute(seriesValue,
                                                                            value));
      if (itemObject == null) {
        itemObject = value; // string
      }
    }

    return itemObject;
  }
     
  @Override
  public void postProcess(Node node) {
    // On CREATE, strip the generated "id" attributes from the timelineSeries
    // and timelineItem elements of the created fragment.
    if (getBindingContextType() == BindOperationType.CREATE &&
        node != null && node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
      // Only the first element of the created fragment is searched for timeline series.
      Element elem = DvtPatternOptionsUtils.findFirstElement(node);
      if (elem != null) {
        List<Element> timelineSeriesList =
                  TimelineUtils.findTimelineSeriesList(elem);
        if (timelineSeriesList != null && !timelineSeriesList.isEmpty()) {
          for (Element timelineSeries : timelineSeriesList) {
            //remove "id" attribute from timelineSeries element
            timelineSeries.removeAttribute(ATTRIBUTE_NAME_ID);

            //remove "id" attribute from timelineItem element
            Element timelineItemElem = TimelineUtils.findTimelineItem(timelineSeries);
            if (timelineItemElem != null) {
              timelineItemElem.removeAttribute(ATTRIBUTE_NAME_ID);
            }
          }
        }
      }
    }
    // The superclass post-processing runs for every operation type and node, after any ids are
    // removed.
    super.postProcess(node);
  }
}
