package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.timeline;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITimelineOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITimelineOptionsModel.ITimelineSeriesDataItem;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Options pages of a timeline: the axis scale, then one page for each series, whose collection is
 * chosen from the accessors, its start date from the date attributes of that collection and its
 * end date, title and description from its attributes.
 */
public class TimelineOptionsPageProvider extends ComponentOptionsPageProvider
{
  public TimelineOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }

  @Override
  protected void createPages(List<IWizardPage> pages)
  {
    super.createPages(pages);
    // There is one page per series item, labelled after its series collection. The model must be
    // an ITimelineOptionsModel.
    for (ITimelineSeriesDataItem item : ((ITimelineOptionsModel)getModel()).getSeriesValues())
    {
      pages.add(createModelPage(getLabel(item.getSeriesValue()), item));
    }
  }

  @Override
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    if (model instanceof ITimelineSeriesDataItem)
    {
      ITimelineOptionsModel timeline = (ITimelineOptionsModel)getModel();
      // The default branch lists this series' children, so the series must be set before those
      // choices are asked for.
      IDataControlChild series = ((ITimelineSeriesDataItem)model).getSeriesValue();
      switch (property.getName())
      {
        case "seriesValue": //$NON-NLS-1$
          // The series collection is chosen from the timeline's accessors.
          return timeline.getAccessorsForSeries();
        case "itemStartDate": //$NON-NLS-1$
          return timeline.getDateAttributes(series);
        default:
          // the end date, title and description name an attribute as the timeline finds it
          List<String> names = new ArrayList<String>();
          for (IDataControlChild child : series.getChildren())
          {
            String label = DTRTUtil.getLabel(child.getDescriptor());
            // The descriptor's label is used when there is one, otherwise the child's text. Only
            // names that getAttribute resolves are offered, so the list may be empty.
            String name = label != null ? label : DTRTUtil.toNotNullText(child);
            if (timeline.getAttribute(series, name) != null)
              names.add(name);
          }
          return names;
      }
    }
    return super.getChoices(model, property);
  }
}
