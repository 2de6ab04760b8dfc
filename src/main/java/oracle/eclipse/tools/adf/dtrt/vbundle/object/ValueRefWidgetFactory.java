/*
 * Builds and ranks the widgets that can bind a value reference in the design-time editor. A
 * ValueRefWidgetFactoryContext gathers the design-time context, value reference and named
 * definition, plus an optional creation context and filter.
 * getAvailableWidgets(ValueRefWidgetFactoryContext) walks each registered model provider factory,
 * each bindings type that factory finds applicable to the definition, and each creator info the
 * creation context offers for that type, and wraps every accepted creator in a ValueRefWidget
 * keyed by id. The list overload narrows that map by inclusion contexts and sorts it by creator
 * rank, and getPreferredWidget picks from that list. The deprecated overloads all funnel into the
 * context-based method.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.util.JSR227Util;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderRegistry;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

@SuppressWarnings({ "restriction", "unchecked" })
public final class ValueRefWidgetFactory {
    /**
     * Convenience method to create a {@link ValueRefWidgetFactoryContext} which
     * can then be used to call
     * {@link ValueRefWidgetFactory#getAvailableWidgets(ValueRefWidgetFactoryContext)}
     * .
     * 
     * @param dtContext
     *            The design time context that will be used to resolve variables
     *            and resources within the given creation context or used by the
     *            widget providers.
     * @param definition
     *            The value reference for which to create the context.
     * @param namedDefinition
     *            The named definition for the given definition object.
     * @return The created widget factory context object.
     */
    public static final ValueRefWidgetFactoryContext createContext(ADFDesignTimeContext dtContext, ValueReference definition,
            NamedDefinition namedDefinition) {

        // The design-time context is checked for null here, but the value reference and named
        // definition are not; a null named definition only fails later, when widgets are
        // collected.
        return new ValueRefWidgetFactoryContext(dtContext, definition, namedDefinition);
    }

    /**
     * A convenience class that wraps the valuable context objects used by this
     * factory for later creation of the widgets or collection of available
     * widgets.
     */
    public static final class ValueRefWidgetFactoryContext {
        private final ADFDesignTimeContext _dtContext;
        private final ValueReference _valueReference;
        private final NamedDefinition _definition;
        /**
         * Unlike the three final fields, these two are set after construction through the with
         * methods and may stay null; a null creation context is replaced by a default when widgets
         * are collected, and a null filter lets every creator through.
         */
        private CreationContext _creationContext;
        private WidgetFilter _widgetFilter;

        /**
         * Mutates this instance and returns it so calls can be chained; a context that is reused
         * sees whichever value was set last.
         */
        public ValueRefWidgetFactoryContext withCreationContext(CreationContext creationContext) {
            _creationContext = creationContext;
            return this;
        }
        
        public ValueRefWidgetFactoryContext withWidgetFilter(WidgetFilter widgetFilter) {
            _widgetFilter = widgetFilter;
            return this;
        }

        private ValueRefWidgetFactoryContext(ADFDesignTimeContext dtContext, ValueReference valueReference,
                NamedDefinition namedDefinition) {
            // Fails at construction rather than at collection time, because every collection path
            // needs this context to build widgets or a default creation context.
            if (dtContext == null) {
                throw new NullPointerException("Design Time Context cannot be null");
            }
            _dtContext = dtContext;
            _valueReference = valueReference;
            _definition = namedDefinition;
        }

        private ADFDesignTimeContext getDesignTimeContext() {
            return _dtContext;
        }

        private ValueReference getValueReference() {
            return _valueReference;
        }

        private NamedDefinition getDefinition() {
            return _definition;
        }

        private CreationContext getCreationContext() {
            return _creationContext;
        }
        
        private WidgetFilter getWidgetFilter() {
            return _widgetFilter;
        }
    }

    private static class CreatorComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            ILegacyWidget w1 = (ILegacyWidget) o1;
            ILegacyWidget w2 = (ILegacyWidget) o2;

            // The result is positive when w2 ranks higher, so the sort is by descending rank: with
            // w1 at rank 5 and w2 at rank 3, diff is -2 and w1 comes first. Equal ranks return 0,
            // so the stable sort keeps their list order.
            float diff = w2.getCreator().getRank() - w1.getCreator().getRank();
            if (diff < 0) {
                return -1;
            } else if (diff > 0) {
                return 1;
            }
            return 0;
        }
    }

    public static ILegacyWidget getPreferredWidget(ADFDesignTimeContext dtContext, ValueReference valueReference,
            NamedDefinition definition, Collection<String> inclusionContexts, CreationContext context) {
        List<ILegacyWidget> widgets = getAvailableWidgets(dtContext, valueReference, definition, inclusionContexts, context);
        // An empty list, for example after inclusion-context filtering removes everything, yields
        // null rather than a widget.
        if (widgets.isEmpty()) {
            return null;
        }

        // After sorting, the first entry has the highest creator rank and is the fallback whenever
        // no control hint matches.
        ILegacyWidget widget = widgets.iterator().next();
        int controlType = JSR227Util.getControlTypeProperty(definition);
        
        if (controlType == JSR227Util.CONTROL_TYPE_DEFAULT) {
            return widget;
        }
        
        // Scans in rank order and takes the first creator whose adf:controlHint parses to the
        // definition's control type. For control type 3 and widgets [A without a hint, B with hint
        // "3"], B is chosen even though A ranks higher.
        for (ILegacyWidget candidate : widgets) {
            String controlHint = candidate.getCreator().getPropertyValue("adf:controlHint");
            // A missing hint makes parseInt(null) throw NumberFormatException, just like a
            // non-numeric hint, so both cases are skipped and the scan moves on to the next
            // candidate.
            try {
                if (Integer.parseInt(controlHint) == controlType) {
                    widget = candidate;
                    break;
                }
            } catch (NumberFormatException e) {
            }
        }

        return widget;
    }

    /**
     * Returns list of all available widgets for the model object. The list is
     * returned in order; more preferred ones coming first.
     * 
     * @param dtContext
     *            The design time context that will be used to resolve variables
     *            and resources within the given creation context or used by the
     *            widget providers.
     * @param dataControl
     *            {@link ValueReference} for the specified ADF variable.
     * @param definition
     *            The definition from which to obtain the named binding
     *            information.
     * @param context
     *            Supplies information about available creatables. May be null.
     * @return Immutable list of available widgets. The first one represents most
     *         preferred widget, the last one -- least preferred.
     */
    public static List<ILegacyWidget> getAvailableWidgets(ADFDesignTimeContext dtContext, ValueReference dataControl,
            NamedDefinition definition, Collection<String> inclusionContexts, CreationContext context) {
        // This delegates through the deprecated overloads with a null filter, so every creator is
        // kept. Because the map is keyed by widget id, each id appears once in the list.
        @SuppressWarnings("unchecked")
        Map<String, ValueRefWidget> widgetMap = new HashMap<String, ValueRefWidget>(getAvailableWidgets(dtContext, dataControl,
                definition, context));
        List<ILegacyWidget> result = new ArrayList(widgetMap.values());

        // Remove all widgets that do not support any of the inclusion contexts
        // Undefined inclusion context means all widgets are allowed
        if (inclusionContexts != null && !inclusionContexts.isEmpty()) {
            // A widget is kept if its creator supports at least one of the given contexts. The
            // inner loop has no break, so every context is still checked after a match, but the
            // outcome is the same.
            for (Iterator<ILegacyWidget> widgets = result.iterator(); widgets.hasNext();) {
                ILegacyWidget widget = widgets.next();
                boolean supported = false;

                for (Iterator contextIterator = inclusionContexts.iterator(); contextIterator.hasNext();) {
                    String inclusionContext = (String) contextIterator.next();
                    if (widget.getCreator().supportsInclusionContext(inclusionContext)) {
                        supported = true;
                    }
                }

                if (!supported) {
                    widgets.remove();
                }
            }
        }

        // Order the widgets in place
        Collections.sort(result, new CreatorComparator());

        // Do not allow anybody but this factory to change this list
        return Collections.unmodifiableList(result);
    }

    public static final Map<String, ValueRefWidget> getAvailableWidgets(ValueRefWidgetFactoryContext widgetFactoryContext) {
        ADFDesignTimeContext dtContext = widgetFactoryContext.getDesignTimeContext();
        CreationContext creationContext = widgetFactoryContext.getCreationContext();
        ValueReference definition = widgetFactoryContext.getValueReference();
        WidgetFilter widgetFilter = widgetFactoryContext.getWidgetFilter();
        NamedDefinition namedDefinition = widgetFactoryContext.getDefinition();
        
        // Unlike the other context values, the named definition is required only here, because it
        // selects which bindings types each factory contributes.
        if (namedDefinition == null) {
            throw new NullPointerException("Definition cannot be null");
        }

        // A context without an explicit creation context falls back to the default one for the
        // design-time context.
        if (creationContext == null) {
            creationContext = CreationContext.getCreationContext(dtContext);
        }

        Map<String, ValueRefWidget> creatableWidgets = new HashMap<String, ValueRefWidget>();

        for (Iterator factoryIterator = ADFModelProviderRegistry.getModelProviderFactories(); factoryIterator
                .hasNext();) {
            ADFModelProviderFactory factory = (ADFModelProviderFactory) factoryIterator.next();

            for (Iterator<BindingsType> bindingsTypeIterator = factory.getApplicableBindingsTypes(namedDefinition)
                    .iterator(); bindingsTypeIterator.hasNext();) {
                BindingsType bindingsType = bindingsTypeIterator.next();

                for (Iterator creatorInfoIterator = creationContext.getCreatorInfos(bindingsType)
                        .iterator(); creatorInfoIterator.hasNext();) {
                    CreatorInfo creatorInfo = (CreatorInfo) creatorInfoIterator.next();
                    // Rejected creators are skipped before any widget object is built for them.
                    if ( widgetFilter != null && !widgetFilter.accept(creatorInfo) ) {
                        continue;
                    }
                    
                    ValueRefWidget widget = new ValueRefWidget(dtContext, creationContext, 
                            bindingsType, factory, creatorInfo,
                            definition, namedDefinition);
                    // Widgets with the same id overwrite one another, so the last creator met in
                    // factory, bindings type and creator order wins. Iteration order of the
                    // resulting map is not defined.
                    creatableWidgets.put(widget.getId(), widget);
                }
            }
        }

        // Callers get a read-only view; the list overload copies its values before filtering and
        // sorting.
        return Collections.unmodifiableMap(creatableWidgets);
    }

    public static final ValueRefWidget getWidget(ValueRefWidgetFactoryContext widgetFactoryContext, String id) {
        // The full map is rebuilt on every call, so the cost of one lookup equals that of a
        // complete collection. An unknown id returns null.
        Map<String, ValueRefWidget> widgets = getAvailableWidgets(widgetFactoryContext);
        
        return widgets.get(id);
    }

    public static final ValueRefWidget createWidgetDelegate(CreationContext creationContext, ModelProvider modelProvider, String id) {
        // Looks the creator up directly by id instead of walking the provider registry; an unknown
        // id yields null rather than an exception.
        CreatorInfo creatorInfo = creationContext.getCreatorInfo(id);
        if (creatorInfo == null) {
            return null;
        }

        // The widget takes its design-time context from the creation context, and the caller
        // supplies the model provider.
        ValueRefWidget widget = new ValueRefWidget(creationContext.getDesignTimeContext(), creationContext,
                creatorInfo, modelProvider);
        return widget;
    }

    @Deprecated
    public static final Map<String, ValueRefWidget> getAvailableWidgets(ADFDesignTimeContext dtContext,
            ValueReference dataControlDefinition, NamedDefinition namedDefinition) {
        // Uses the default creation context for the design-time context, which matches what the
        // context-based method does when no creation context is set.
        CreationContext creationContext = CreationContext.getCreationContext(dtContext);
        return getAvailableWidgets(dtContext, dataControlDefinition, namedDefinition, creationContext);
    }

    @Deprecated
    public static final Map<String, ValueRefWidget> getAvailableWidgets(ADFDesignTimeContext dtContext,
            ValueReference dcDefinition, NamedDefinition namedDefinition, CreationContext creationContext) {
        // A null filter means no creator is rejected.
        return getAvailableWidgets(dtContext, dcDefinition, namedDefinition, creationContext, null);
    }

    /**
     * @deprecated Replaced by
     *             {@link ValueRefWidgetFactory#getAvailableWidgets(ValueRefWidgetFactoryContext)}
     *             .
     */
    @Deprecated
    public static final Map<String, ValueRefWidget> getAvailableWidgets(ADFDesignTimeContext dtContext,
            ValueReference definition, NamedDefinition namedDefinition, CreationContext creationContext, WidgetFilter widgetFilter) {
        // Adapts the positional arguments into a context object; null creation context and filter
        // values are allowed and handled by the target method.
        return getAvailableWidgets(createContext(dtContext, definition, namedDefinition)
                .withCreationContext(creationContext).withWidgetFilter(widgetFilter));
    }

    // Only static members are used, so instances are never created.
    private ValueRefWidgetFactory() {
    }

    // Called once per creator info during collection; returning false drops that creator before a
    // widget is built for it.
    public static interface WidgetFilter {
        public boolean accept(CreatorInfo info);
    }

    public static class RestrictingWidgetFilter implements WidgetFilter {
        final private String[] _prohibitedProperties;
        
        public RestrictingWidgetFilter(String[] prohibitedProperties) {
            _prohibitedProperties = prohibitedProperties;
        }
        
        @Override
        public boolean accept(CreatorInfo info) {
            // A creator is rejected if any listed property has the value "true", ignoring case.
            // With {"hidden"}, a creator whose hidden property is "TRUE" is rejected, while one
            // without that property passes because equalsIgnoreCase(null) is false. An empty array
            // accepts every creator.
            for ( String prop : _prohibitedProperties ) {
                if ( "true".equalsIgnoreCase(info.getPropertyValue(prop)) ) {
                    return false;
                }
            }
            
            return true;
        }
        
    }
}
