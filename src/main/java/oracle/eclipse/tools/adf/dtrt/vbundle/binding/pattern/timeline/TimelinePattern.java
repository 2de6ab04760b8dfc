/*
 * Binding pattern for the timeline component that hands binding and initial options to the
 * framework timeline pattern and adds its own markup creation and options read-back. create builds
 * a fragment holding one empty timeline element. generateOptions starts from the framework's
 * options, then fills in the time axis scale and rebuilds the series list from the existing
 * timelineSeries markup and their bindings. Each series entry's item options map the startTime,
 * endTime, title and description expressions to attributes of the series iterator's structure.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.timeline;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimeAxisOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimelineItemOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimelineOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimelineSeriesOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimelineUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

public class TimelinePattern extends BasePattern<TimelineOptions> {
    /**
     * Local element name used by create; paired with the namespace from _getNamespaceURI.
     */
    private static final String _LN = "timeline";
    // Attribute names for the timeline item and time axis.
    private static final String ATTRIBUTE_NAME_DESCRIPTION = "description";
    private static final String ATTRIBUTE_NAME_END_TIME = "endTime";
    private static final String ATTRIBUTE_NAME_SCALE = "scale";
    private static final String ATTRIBUTE_NAME_START_TIME = "startTime";
    private static final String ATTRIBUTE_NAME_TITLE = "title";

    /**
     * Shared by all instances; bind, createOptions and the first step of generateOptions pass
     * their params straight to it.
     */
    private static final oracle.adfdt.view.dvt.binding.pattern.timeline.TimelinePattern _fwPattern =
        new oracle.adfdt.view.dvt.binding.pattern.timeline.TimelinePattern();

    /**
     * Builds only the bare timeline element with no attributes or children, wrapped in a fragment
     * of the owner document so the caller can insert it as one unit.
     */
    public CreatorResult create(CreatorParams<TimelineOptions> params) {
        Document d = params.getOwnerDocument();

        DocumentFragment df = d.createDocumentFragment();

        Element timeline = d.createElementNS(_getNamespaceURI(), getLocalName());
        df.appendChild(timeline);

        return new CreatorResult(df);
    }

    public BinderResult bind(BinderParams<TimelineOptions> params) {
        return _fwPattern.bind(params);
    }

    @Override
    public TimelineOptions createOptions(CreatorParams<TimelineOptions> params) {
        return _fwPattern.createOptions(params);
    }

    @Override
    public TimelineOptions generateOptions(BinderParams<TimelineOptions> params) {
        // Framework options must come first: the steps below only fill a missing scale and replace
        // the series list, so running them earlier would have their work overwritten or lost.
        TimelineOptions timelineOptions = _fwPattern.generateOptions(params);

        // May be null; then the scale step keeps or creates time axis options without reading
        // markup, and the series step returns leaving the framework's series untouched.
        Element timelineElement = TimelineUtils.findTimeline(params);

        populateTimeAxisScale(timelineOptions, timelineElement);
        populateTimelineSeriesOptions(params, timelineOptions, timelineElement);
        return timelineOptions;
    }

    /**
     * Extracts the scale attribute for timeAxis(&lt;dvt:timeAxis&gt;) from the timeline markup, unless
     * already known, and sets the TimeAxisOptions in timelineOptions.
     *
     * @param timelineOptions The default timelineOptions object that is built using the framework
     * pattern.
     * @param timelineElement The timeline DOM element containing the timeAxis element.
     */
    private static void populateTimeAxisScale(TimelineOptions timelineOptions, Element timelineElement) {

        TimeAxisOptions timeAxisOptions = timelineOptions.getTimeAxisOptions();
        String scale = null;

        // A scale already set by the framework wins; without time axis options a new one is made
        // here and attached at the end.
        if (timeAxisOptions != null) {
            scale = timeAxisOptions.getExtendedProperties().getScale();
        } else {
            timeAxisOptions = timelineOptions.makeTimeAxisOptions();
        }

        // Markup is read only while no scale is known. A timeAxis element without a scale
        // attribute yields an empty string from getAttribute, and that empty string is stored as
        // the scale.
        if ((scale == null) && (timelineElement != null)) {
            Element timeAxisElement = TimelineUtils.findTimeAxis(timelineElement);
            if (timeAxisElement != null) {
                scale = timeAxisElement.getAttribute(ATTRIBUTE_NAME_SCALE);
                timeAxisOptions.getExtendedProperties().setScale(scale);
            }
        }

        // Set even when nothing changed, so a newly made TimeAxisOptions always ends up on
        // timelineOptions.
        timelineOptions.setTimeAxisOptions(timeAxisOptions);
    }

    /**
     * Convenience method to populate Timeline series options object. Creates a TimelineSeriesOptions
     * object for each &lt;dvt:timelineSeries&gt; element whose existing binding is backed by an
     * iterator over an AccessorDefinition, and builds its TimelineItemOptions from the
     * &lt;dvt:timelineItem&gt; element.
     *
     * @param params params object from which the corresponding bindings can be found
     * @param timelineOptions The default TimelineOptions object that is built using the framework pattern.
     * @param timelineElement The timeline DOM element
     */
    private static void populateTimelineSeriesOptions(BinderParams<? extends TimelineOptions> params,
                                                      TimelineOptions timelineOptions, Element timelineElement) {

        // With no timeline element, or no series elements below it, the framework's series options
        // are kept as they are.
        if (timelineElement == null) {
            return;
        }

        List<Element> timelineSeriesList = TimelineUtils.findTimelineSeriesList(timelineElement);

        if ((timelineSeriesList == null) || timelineSeriesList.isEmpty()) {
            return;
        }

        // Series whose binding chain breaks are skipped, so this list can be shorter than the
        // series elements, or even empty; it still replaces the framework's list.
        List<TimelineSeriesOptions> timelineSeriesOptionsList = new ArrayList<TimelineSeriesOptions>();

        for (Element timelineSeriesElement : timelineSeriesList) {

            // The chain walked is series element, its existing control binding, that binding's
            // iterator, the iterator's structure and the structure's parent; only a parent that is
            // an AccessorDefinition produces series options.
            CtrlValue controlBinding = CommonBinderHelper.getExistingBinding(timelineSeriesElement, params);

            if (controlBinding != null) {
                IteratorBinding accessorIteratorBinding = controlBinding.getIteratorBinding();

                if (accessorIteratorBinding != null) {
                    StructureDefinition accessorIterStructureDef = accessorIteratorBinding.getDefinition();

                    if (accessorIterStructureDef != null) {
                        Definition def = accessorIterStructureDef.getDefinitionParent();

                        if (def instanceof AccessorDefinition) {
                            AccessorDefinition accessorDefinition = (AccessorDefinition) def;

                            TimelineSeriesOptions timelineSeriesOptions = timelineOptions.makeTimelineSeriesOptions();
                            // The accessor becomes the series value, while its iterator structure
                            // is what item attributes are looked up in.
                            timelineSeriesOptions.setSeriesValue(accessorDefinition);
                            populateTimelineItemOptions(timelineSeriesOptions, timelineSeriesElement,
                                                        accessorIterStructureDef);
                            timelineSeriesOptionsList.add(timelineSeriesOptions);
                        }
                    }
                }
            }
        }

        timelineOptions.setTimelineSeriesOptions(timelineSeriesOptionsList);
    }

    /**
     * Convenience method for populating timeline item options
     * @param timelineSeriesOptions timelineSeries Options object
     * @param timelineSeriesElement DOM element for the timelineSeries
     * @param accessorIterStructureDef Structure definition for the corresponding iterator
     */
    private static void populateTimelineItemOptions(TimelineSeriesOptions timelineSeriesOptions,
                                                    Element timelineSeriesElement,
                                                    StructureDefinition accessorIterStructureDef) {
        Element timelineItemElement = TimelineUtils.findTimelineItem(timelineSeriesElement);
        AttributeDefinition attrDef;

        // A series without a timelineItem child gets no item options at all.
        if (timelineItemElement != null) {
            TimelineItemOptions timelineItemOptions = timelineSeriesOptions.makeTimelineItemOptions();

            // The series var is the row variable used inside the item expressions;
            // getAttrNameFromEL uses it to pull an attribute name out of each expression.
            String var = timelineSeriesElement.getAttribute("var");

            String expression = timelineItemElement.getAttribute(ATTRIBUTE_NAME_START_TIME);

            String attrName = CommonDVTBinderHelper.getAttrNameFromEL(expression, var);
            // Start and end times are set only when an attribute name is found; the lookup result
            // is passed on as is, and otherwise the time stays unset.
            if ((attrName != null) && (!attrName.isEmpty())) {
                timelineItemOptions.setStartTime(CommonBinderHelper.findAttributeByName(accessorIterStructureDef,
                                                                                        attrName));
            }

            expression = timelineItemElement.getAttribute(ATTRIBUTE_NAME_END_TIME);
            attrName = CommonDVTBinderHelper.getAttrNameFromEL(expression, var);
            if ((attrName != null) && (!attrName.isEmpty())) {
                timelineItemOptions.setEndTime(CommonBinderHelper.findAttributeByName(accessorIterStructureDef,
                                                                                      attrName));
            }

            // Title and description accept either an attribute definition or the raw expression
            // string, used when no attribute name is found in the expression or no matching
            // attribute exists, so literal text is kept; a missing attribute gives an empty
            // string.
            Object obj = null;
            expression = timelineItemElement.getAttribute(ATTRIBUTE_NAME_TITLE);
            attrName = CommonDVTBinderHelper.getAttrNameFromEL(expression, var);
            if ((attrName != null) && (!attrName.isEmpty())) {
                attrDef = CommonBinderHelper.findAttributeByName(accessorIterStructureDef, attrName);
                obj = (attrDef != null) ? attrDef : expression;
            } else {
                obj = expression;
            }
            timelineItemOptions.setTitle(obj);

            expression = timelineItemElement.getAttribute(ATTRIBUTE_NAME_DESCRIPTION);
            attrName = CommonDVTBinderHelper.getAttrNameFromEL(expression, var);
            if ((attrName != null) && (!attrName.isEmpty())) {
                attrDef = CommonBinderHelper.findAttributeByName(accessorIterStructureDef, attrName);
                obj = (attrDef != null) ? attrDef : expression;
            } else {
                obj = expression;
            }
            timelineItemOptions.setDescription(obj);

            // Attaches the item options only after all four fields have been filled in.
            timelineSeriesOptions.setTimelineItemOptions(timelineItemOptions);
        }
    }

    /**
     * Namespace for the element built by create.
     */
    private String _getNamespaceURI() {
        return "http://xmlns.oracle.com/adf/mf/amx/dvt";
    }

    private String getLocalName() {
        return _LN;
    }

}
