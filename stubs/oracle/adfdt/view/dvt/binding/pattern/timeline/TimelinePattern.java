// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimelinePattern
package oracle.adfdt.view.dvt.binding.pattern.timeline;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdtinternal.dvt.datapresdt.dnd.DvtCoreProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Timeline pattern: creates a timeline tag and binds it from TimelineOptions, writing the
 * timeline's attributes, one timeAxis and one timelineSeries (with its timelineItem) per series
 * option. Series rows are reached through the series' var, items through "#{var.attribute}"; the
 * first series reads the tree binding of the provider, whose rule names the items' attributes.
 */
public class TimelinePattern extends BasePattern<TimelineOptions> {
    private static final String NS = "http://xmlns.oracle.com/adf/mf/amx/dvt";

    @Override
    public CreatorResult create(CreatorParams<TimelineOptions> params) {
        Document d = params.getOwnerDocument();
        DocumentFragment df = d.createDocumentFragment();
        df.appendChild(d.createElementNS(NS, "timeline"));
        return new CreatorResult(df);
    }

    @Override
    public TimelineOptions createOptions(CreatorParams<TimelineOptions> params) {
        return new TimelineOptions();
    }

    @Override
    public BinderResult bind(BinderParams<TimelineOptions> params) {
        TimelineOptions options = params.getOptions();
        if (options == null) {
            return BinderResult.NO_BINDER;
        }
        Element timeline = TimelineUtils.findTimeline(params);
        if (timeline == null) {
            return BinderResult.FAILED;
        }
        options.getExtendedProperties().applyChanges(params, timeline);

        TimeAxisOptions axis = options.getTimeAxisOptions();
        if (axis != null) {
            Element axisElement = findOrCreate(timeline, "timeAxis");
            axis.getExtendedProperties().applyChanges(params, axisElement);
        }

        List<TimelineSeriesOptions> seriesOptions = options.getTimelineSeriesOptions();
        if (seriesOptions != null && !seriesOptions.isEmpty()) {
            for (Element old : TimelineUtils.findTimelineSeriesList(timeline)) {
                timeline.removeChild(old);
            }
            for (TimelineSeriesOptions series : seriesOptions) {
                if (series == null) {
                    continue;
                }
                Element seriesElement = timeline.getOwnerDocument().createElementNS(NS, "timelineSeries");
                timeline.appendChild(seriesElement);
                String var = series.getExtendedProperties().getVar();
                if (var == null) {
                    var = "evt";
                    series.getExtendedProperties().setVar(var);
                }
                AccessorDefinition accessor = series.getSeriesValue();
                // the first series reads the collection dropped, through the tree binding of its provider
                DvtCoreProvider provider = series == seriesOptions.get(0) && params.getModelProvider() instanceof DvtCoreProvider
                    ? (DvtCoreProvider)params.getModelProvider() : null;
                if (accessor != null && series.getExtendedProperties().getValue() == null) {
                    series.getExtendedProperties().setValue(provider != null ? provider.getValueExpression()
                        : "#{bindings." + accessor.getName() + ".collectionModel}");
                }
                series.getExtendedProperties().applyChanges(params, seriesElement);
                TimelineItemOptions item = series.getTimelineItemOptions();
                if (item != null) {
                    Element itemElement = timeline.getOwnerDocument().createElementNS(NS, "timelineItem");
                    seriesElement.appendChild(itemElement);
                    setItemAttribute(itemElement, "startTime", item.getStartTime(), var);
                    setItemAttribute(itemElement, "endTime", item.getEndTime(), var);
                    setItemAttribute(itemElement, "title", item.getTitle(), var);
                    setItemAttribute(itemElement, "description", item.getDescription(), var);
                    if (provider != null && provider.getCtrlObject(false) instanceof CtrlHier) {
                        addNodeDefinition((CtrlHier)provider.getCtrlObject(false), item.getStartTime(), item.getEndTime(),
                                          item.getTitle(), item.getDescription());
                    }
                }
            }
        }
        return BinderResult.OK;
    }

    /** The tree binding's rule over its rows names the attributes the items show. */
    private static void addNodeDefinition(CtrlHier tree, Object... values) {
        List<String> names = new ArrayList<String>();
        for (Object value : values) {
            if (value instanceof NamedDefinition) {
                names.add(((NamedDefinition)value).getName());
            }
        }
        setNodeDefinition(tree, names);
    }

    /** An attribute definition becomes "#{var.name}", text is written as is, null writes nothing. */
    private static void setItemAttribute(Element item, String name, Object value, String var) {
        if (value instanceof NamedDefinition) {
            item.setAttributeNS(null, name, "#{" + var + "." + ((NamedDefinition)value).getName() + "}");
        } else if (value != null && value.toString().length() > 0) {
            item.setAttributeNS(null, name, value.toString());
        }
    }

    private static Element findOrCreate(Element parent, String localName) {
        Element child = TimelineUtils.findChild(parent, localName);
        if (child == null) {
            child = parent.getOwnerDocument().createElementNS(NS, localName);
            Node first = parent.getFirstChild();
            parent.insertBefore(child, first);
        }
        return child;
    }

    /**
     * Options read from the markup: the timeline's attributes and its time axis. Series are left
     * for callers that can resolve their bindings.
     */
    @Override
    public TimelineOptions generateOptions(BinderParams<TimelineOptions> params) {
        TimelineOptions options = createOptions(params);
        Element timeline = TimelineUtils.findTimeline(params);
        if (timeline == null) {
            return options;
        }
        options.getExtendedProperties().populateAttributesAndChildTags(timeline, null);
        Element axisElement = TimelineUtils.findTimeAxis(timeline);
        if (axisElement != null) {
            TimeAxisOptions axis = options.makeTimeAxisOptions();
            axis.getExtendedProperties().populateAttributesAndChildTags(axisElement, null);
            options.setTimeAxisOptions(axis);
        }
        return options;
    }
}
