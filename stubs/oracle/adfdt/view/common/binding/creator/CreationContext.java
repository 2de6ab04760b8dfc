// Stand-in for the outside ADF design-time view-binding library (no registry serves it): CreationContext
package oracle.adfdt.view.common.binding.creator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.standalone.WidgetFactory;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The registered patterns (creators) and model provider factories available while creating
 * components on one page. It offers the widgets that can show a data control definition and
 * inserts a widget's markup into the page.
 */
public class CreationContext {
    private final ADFDesignTimeContext _dtContext;
    private final List<CreatorInfo> _creators = new ArrayList<CreatorInfo>();
    private final List<ADFModelProviderFactory> _factories = new ArrayList<ADFModelProviderFactory>();

    public CreationContext(ADFDesignTimeContext dtContext) {
        _dtContext = dtContext;
    }

    private static final Map<ADFDesignTimeContext, CreationContext> _CONTEXTS =
        new java.util.WeakHashMap<ADFDesignTimeContext, CreationContext>();

    /**
     * @return the creation context of the design time context (one per design time context), with
     *         the model provider factories of the registry and the creators of the registered
     *         pattern sources
     */
    public static CreationContext getCreationContext(ADFDesignTimeContext dtContext) {
        synchronized (_CONTEXTS) {
            CreationContext context = _CONTEXTS.get(dtContext);
            if (context == null) {
                context = new CreationContext(dtContext);
                for (java.util.Iterator<?> i = oracle.adfdt.view.common.binding.provider.ADFModelProviderRegistry
                    .getModelProviderFactories(); i.hasNext();) {
                    context.registerModelProviderFactory((ADFModelProviderFactory)i.next());
                }
                for (CreatorInfo creator : oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration
                    .getCreatorInfos()) {
                    context.registerCreator(creator);
                }
                if (dtContext != null) {
                    _CONTEXTS.put(dtContext, context);
                }
            }
            return context;
        }
    }

    /**
     * @return the registered creators usable with the bindings type
     */
    public List<CreatorInfo> getCreatorInfos(BindingsType type) {
        List<CreatorInfo> list = new ArrayList<CreatorInfo>();
        for (CreatorInfo creator : _creators) {
            if (type == null || supportsType(creator, type)) {
                list.add(creator);
            }
        }
        return list;
    }

    /**
     * @return the registered creator with the name, null if none
     */
    public CreatorInfo getCreatorInfo(String name) {
        for (CreatorInfo creator : _creators) {
            if (name != null && name.equals(creator.getName())) {
                return creator;
            }
        }
        return null;
    }

    public ADFDesignTimeContext getDesignTimeContext() {
        return _dtContext;
    }

    public void registerCreator(CreatorInfo creator) {
        if (creator != null && !_creators.contains(creator)) {
            _creators.add(creator);
        }
    }

    public void registerModelProviderFactory(ADFModelProviderFactory factory) {
        if (factory != null && !_factories.contains(factory)) {
            _factories.add(factory);
        }
    }

    private static boolean supportsAny(CreatorInfo creator, Collection<String> inclusionContexts) {
        if (inclusionContexts == null || inclusionContexts.isEmpty()) {
            return true;
        }
        for (String context : inclusionContexts) {
            if (creator.supportsInclusionContext(context)) {
                return true;
            }
        }
        return false;
    }

    /** True when the creator declares no bindings type, or the type among those it declares (comma separated). */
    private static boolean supportsType(CreatorInfo creator, BindingsType type) {
        String wanted = creator.getPropertyValue("bindingsType");
        if (wanted == null) {
            return true;
        }
        for (String each : wanted.trim().split("\\s*,\\s*")) {
            if (each.equals(type.getId()) || each.equals(type.getDisplayName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The widgets able to show the definition: one per registered creator that accepts one of the
     * inclusion contexts and a bindings type a factory offers for the definition, highest rank
     * first.
     */
    @SuppressWarnings("rawtypes")
    public List<Widget> getAvailableWidgets(DataControl dataControl, NamedDefinition definition,
                                            Collection<String> inclusionContexts) {
        List<Widget> widgets = new ArrayList<Widget>();
        final List<CreatorInfo> order = new ArrayList<CreatorInfo>();
        for (ADFModelProviderFactory factory : _factories) {
            Collection<BindingsType> types = factory.getApplicableBindingsTypes(definition);
            if (types == null) {
                continue;
            }
            for (BindingsType type : types) {
                for (CreatorInfo creator : _creators) {
                    if (supportsAny(creator, inclusionContexts) && supportsType(creator, type)) {
                        widgets.add(WidgetFactory.createWidget(_dtContext, this, type, factory, creator, dataControl,
                                                               definition));
                        order.add(creator);
                    }
                }
            }
        }
        final List<Widget> unsorted = new ArrayList<Widget>(widgets);
        Collections.sort(widgets, new Comparator<Widget>() {
            public int compare(Widget a, Widget b) {
                return Float.compare(order.get(unsorted.indexOf(b)).getRank(), order.get(unsorted.indexOf(a)).getRank());
            }
        });
        return widgets;
    }

    /** The highest ranked available widget, or null when there is none. */
    @SuppressWarnings("rawtypes")
    public Widget getPreferredWidget(DataControl dataControl, NamedDefinition definition, List<String> inclusionContexts) {
        List<Widget> widgets = getAvailableWidgets(dataControl, definition, inclusionContexts);
        return widgets.isEmpty() ? null : widgets.get(0);
    }

    /**
     * Creates the widget's markup under the parent provider and appends it to parentElement;
     * returns the first node appended, or null when the widget produced nothing.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Node include(Widget widget, ModelProvider parent, Node insertionSubTreeRoot, Element parentElement,
                        Map properties) {
        if (widget == null || parentElement == null) {
            return null;
        }
        DocumentFragment fragment = widget.create(insertionSubTreeRoot, parent, properties);
        if (fragment == null) {
            return null;
        }
        Document doc = parentElement.getOwnerDocument();
        Node first = fragment.getFirstChild();
        Node toAppend = fragment.getOwnerDocument() == doc ? fragment : doc.importNode(fragment, true);
        if (toAppend != fragment) {
            first = toAppend.getFirstChild();
        }
        parentElement.appendChild(toAppend);
        return first;
    }
}
