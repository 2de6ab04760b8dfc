// Stand-in for the outside ADF design-time view-binding library (no registry serves it): the creator
// read from a declarative creator configuration.
package oracle.adfdt.view.common.binding.creator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A creator declared by one <code>creator</code> element: its attributes are its properties and
 * its <code>class</code> is either a pattern ({@link BasePattern}) or a {@link Binder} of an
 * element; a binder's element is a copy of the creator's first child element (its template),
 * else a bare element of the namespace and local name. A create makes the markup and binds it at once; a new pattern or binder instance serves
 * each call.
 */
public class DeclarativeCreatorInfo implements CreatorInfo {
    private final Map<String, String> _properties = new HashMap<String, String>();
    private final Class<?> _class;
    private Element _template;

    /**
     * @throws ClassNotFoundException when the declared class cannot be loaded
     * @throws IllegalArgumentException when a required attribute is missing or the class is
     *         neither a pattern nor a binder
     */
    public DeclarativeCreatorInfo(Element creator, ClassLoader loader) throws ClassNotFoundException {
        NamedNodeMap attributes = creator.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            _properties.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        for (String required : new String[] { "name", "class", "namespace", "localName" }) {
            if (_properties.get(required) == null || _properties.get(required).isEmpty()) {
                throw new IllegalArgumentException("Creator without " + required + ": " + _properties);
            }
        }
        for (Node n = creator.getFirstChild(); n != null && _template == null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                _template = (Element)n;
            }
        }
        _class = Class.forName(_properties.get("class"), false, loader);
        if (!BasePattern.class.isAssignableFrom(_class) && !Binder.class.isAssignableFrom(_class)) {
            throw new IllegalArgumentException(_class.getName() + " is neither a pattern nor a binder");
        }
    }

    public String getName() {
        return _properties.get("name");
    }

    public String getDescription() {
        String description = _properties.get("description");
        return description != null ? description : getLocalName();
    }

    public String getNamespace() {
        return _properties.get("namespace");
    }

    public String getLocalName() {
        return _properties.get("localName");
    }

    public float getRank() {
        String rank = _properties.get("rank");
        return rank != null ? Float.parseFloat(rank) : 0f;
    }

    public String getPropertyValue(String name) {
        return _properties.get(name);
    }

    /** True when no inclusion contexts are declared, else when the context is among them (comma separated). */
    public boolean supportsInclusionContext(String inclusionContext) {
        String contexts = _properties.get("inclusionContexts");
        return contexts == null || Arrays.asList(contexts.trim().split("\\s*,\\s*")).contains(inclusionContext);
    }

    /** True for an element of the namespace and local name this creator makes (and its binder accepts). */
    public boolean supportsRebind(Node parent, Node node) {
        if (!(node instanceof Element) || !getNamespace().equals(node.getNamespaceURI())
            || !getLocalName().equals(node.getLocalName())) {
            return false;
        }
        return isPattern() || ((Binder)newInstance()).canRebind(parent, (Element)node);
    }

    private boolean isPattern() {
        return BasePattern.class.isAssignableFrom(_class);
    }

    private Object newInstance() {
        try {
            return _class.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate " + _class.getName(), e);
        }
    }

    /**
     * The pattern's markup (or a bare element for a binder), then bound with the same model
     * provider, properties and options (the pattern's defaults when none are given).
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public CreatorResult create(CreatorParams params) throws CancelCreationException {
        if (!isPattern()) {
            DocumentFragment fragment = params.getOwnerDocument().createDocumentFragment();
            Element element = _template != null ? (Element)params.getOwnerDocument().importNode(_template, true)
                : params.getOwnerDocument().createElementNS(getNamespace(), getLocalName());
            fragment.appendChild(element);
            ((Binder)newInstance()).bind(params.getDtContext(), params.getCreationContext(), params.getModelProvider(),
                                         params.getRootSubTree(), element, params.getProperties());
            return new CreatorResult(fragment);
        }
        BasePattern pattern = (BasePattern)newInstance();
        if (params.getOptions() == null) {
            params.setOptions(pattern.createOptions(params));
        }
        CreatorResult result = pattern.create(params);
        if (result != null && result.getFragment() != null) {
            BinderParams binderParams = new BinderParams(params.getDtContext(), params.getCreationContext(),
                params.getModelProvider(), params.getRootSubTree(), params.getProperties(), result.getFragment());
            binderParams.setParentModelProvider(params.getParentModelProvider());
            binderParams.setOptions(params.getOptions());
            if (pattern.bind(binderParams) == BinderResult.FAILED) {
                throw new CancelCreationException(getDescription() + " could not be bound");
            }
        }
        return result;
    }

    /** Binds existing markup; without options the pattern reads them back from the markup first. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public BinderResult bind(BinderParams params) {
        if (!isPattern()) {
            Node roots = params.getBindRoots();
            Element root = roots instanceof Element ? (Element)roots
                : roots != null && roots.getFirstChild() instanceof Element ? (Element)roots.getFirstChild() : null;
            if (root == null) {
                return BinderResult.FAILED;
            }
            ((Binder)newInstance()).bind(params.getDtContext(), params.getCreationContext(), params.getModelProvider(),
                                         params.getRootSubTree(), root, params.getProperties());
            return BinderResult.OK;
        }
        BasePattern pattern = (BasePattern)newInstance();
        if (params.getOptions() == null) {
            params.setOptions(pattern.generateOptions(params));
        }
        return pattern.bind(params);
    }

    /** The pattern's default options; a binder has none beyond those given. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public PatternOptions createOptions(CreatorParams params) {
        return isPattern() ? ((BasePattern)newInstance()).createOptions(params) : params.getOptions();
    }

    /** The options of bound markup, read back by the pattern once its model provider is configured from the markup. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public PatternOptions generateBindOptions(BinderParams params) {
        if (!isPattern()) {
            return params.getOptions();
        }
        if (params.getModelProvider() != null) {
            params.getModelProvider().configureModelFromView(params.getRootSubTree(), params.getBindRoots());
        }
        return ((BasePattern)newInstance()).generateOptions(params);
    }

    @Override
    public String toString() {
        return getName();
    }
}
