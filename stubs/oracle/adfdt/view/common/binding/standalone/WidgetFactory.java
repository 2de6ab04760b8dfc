// Stand-in for the outside ADF design-time view-binding library (no registry serves it): WidgetFactory
package oracle.adfdt.view.common.binding.standalone;

import oracle.adfdt.view.common.binding.creator.CreatorInfo;

public final class WidgetFactory {

    /**
     * Chooses which patterns (creators) become widgets.
     */
    public static interface WidgetFilter {
        /**
         * @param info a registered pattern
         * @return true to offer a widget for the pattern
         */
        public boolean accept(CreatorInfo info);
    }

    /**
     * A widget for the given pattern over a data control definition, its model provider built
     * lazily from the factory for the bindings type.
     */
    @SuppressWarnings("rawtypes")
    public static Widget createWidget(oracle.adfdt.ADFDesignTimeContext dtContext,
                                      oracle.adfdt.view.common.binding.creator.CreationContext creationContext,
                                      oracle.adfdt.view.common.binding.provider.BindingsType bindingsType,
                                      oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory factory,
                                      CreatorInfo creatorInfo, oracle.adfdt.model.objects.DataControl dataControl,
                                      oracle.binding.meta.NamedDefinition definition) {
        return new Widget(dtContext, creationContext, bindingsType, factory, creatorInfo, dataControl, definition);
    }

    /**
     * What the available widgets are computed for: a data control definition, with the creation
     * context and the filter of the patterns.
     */
    public static final class WidgetFactoryContext {
        private final oracle.adfdt.ADFDesignTimeContext dtContext;
        private final oracle.adfdt.model.objects.DataControl dataControl;
        private final oracle.binding.meta.NamedDefinition definition;
        private oracle.adfdt.view.common.binding.creator.CreationContext creationContext;
        private WidgetFilter widgetFilter;

        private WidgetFactoryContext(oracle.adfdt.ADFDesignTimeContext dtContext,
                                     oracle.adfdt.model.objects.DataControl dataControl,
                                     oracle.binding.meta.NamedDefinition definition) {
            if (dtContext == null) {
                throw new NullPointerException("Design Time Context cannot be null");
            }
            this.dtContext = dtContext;
            this.dataControl = dataControl;
            this.definition = definition;
        }

        public WidgetFactoryContext withCreationContext(oracle.adfdt.view.common.binding.creator.CreationContext context) {
            this.creationContext = context;
            return this;
        }

        public WidgetFactoryContext withWidgetFilter(WidgetFilter filter) {
            this.widgetFilter = filter;
            return this;
        }
    }

    /**
     * @return the context to compute the widgets of a data control definition with
     */
    public static WidgetFactoryContext createContext(oracle.adfdt.ADFDesignTimeContext dtContext,
                                                     oracle.adfdt.model.objects.DataControl dataControl,
                                                     oracle.binding.meta.NamedDefinition definition) {
        return new WidgetFactoryContext(dtContext, dataControl, definition);
    }

    /**
     * One widget for each pattern accepted by the filter, for each bindings type of each
     * registered model provider factory that applies to the definition; keyed by widget id.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static java.util.Map<String, Widget<?>> getAvailableWidgets(WidgetFactoryContext context) {
        if (context.definition == null) {
            throw new NullPointerException("Definition cannot be null");
        }
        oracle.adfdt.view.common.binding.creator.CreationContext creationContext = context.creationContext != null
            ? context.creationContext
            : oracle.adfdt.view.common.binding.creator.CreationContext.getCreationContext(context.dtContext);
        java.util.Map<String, Widget<?>> widgets = new java.util.HashMap<String, Widget<?>>();
        for (java.util.Iterator factories = oracle.adfdt.view.common.binding.provider.ADFModelProviderRegistry.getModelProviderFactories();
             factories.hasNext();) {
            oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory factory =
                (oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory)factories.next();
            for (Object type : factory.getApplicableBindingsTypes(context.definition)) {
                oracle.adfdt.view.common.binding.provider.BindingsType bindingsType =
                    (oracle.adfdt.view.common.binding.provider.BindingsType)type;
                for (Object info : creationContext.getCreatorInfos(bindingsType)) {
                    CreatorInfo creatorInfo = (CreatorInfo)info;
                    if (context.widgetFilter != null && !context.widgetFilter.accept(creatorInfo)) {
                        continue;
                    }
                    Widget widget = new Widget(context.dtContext, creationContext, bindingsType, factory, creatorInfo,
                                               context.dataControl, context.definition);
                    widgets.put(widget.getId(), widget);
                }
            }
        }
        return widgets;
    }
}
