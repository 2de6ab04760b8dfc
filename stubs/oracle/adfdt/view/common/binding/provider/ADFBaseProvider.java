// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFBaseProvider
package oracle.adfdt.view.common.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the model providers that bind a component to a data control definition. It holds the
 * design time context, the data control and the definition dropped, finds or creates the control
 * binding (and its iterator) in the page definition, and builds the EL expressions that reach the
 * binding: "#{bindings.ID.xxx}" for a page binding, "#{BASE.bindings.ATTR.xxx}" inside an iterator
 * whose row variable is BASE.
 */
public abstract class ADFBaseProvider implements ModelProvider {
    private ADFDesignTimeContext _dtContext;
    private DataControl _dataControl;
    private NamedDefinition _definition;
    private ControlBinding _binding;
    private String _discoveredBindingId;
    private boolean _ignorePopulation;

    protected ADFBaseProvider() {
    }

    protected ADFBaseProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        _dtContext = dtContext;
        _dataControl = dataControl;
        _definition = definition;
    }

    public ADFDesignTimeContext getDesignTimeContext() {
        return _dtContext;
    }

    public DataControl getDataControl() {
        return _dataControl;
    }

    public NamedDefinition getDefinition() {
        return _definition;
    }

    /** The tag of the control binding this provider creates in the bindings section. */
    protected String getBindingTagName() {
        return "attributeValues";
    }

    /** The attribute name bound: the definition's name. */
    protected String getAttributeName() {
        return _definition != null ? _definition.getName() : null;
    }

    /** When set, the binding is created without attribute names being filled in. */
    public void setIgnorePopulation(boolean ignore) {
        _ignorePopulation = ignore;
    }

    /** The id of a binding found in existing markup, reused instead of creating a new one. */
    public void setDiscoveredBindingId(String bindingId) {
        _discoveredBindingId = bindingId;
        _binding = null;
    }

    /** Binds this provider to an existing control binding. */
    public void setCtrlBinding(ControlBinding binding) {
        _binding = binding;
    }

    /**
     * The structure holding the bound definition: the definition itself when it is a structure,
     * else its parent when that is one; null otherwise.
     */
    public StructureDefinition getStructureDefinition() {
        if (_definition instanceof StructureDefinition) {
            return (StructureDefinition)_definition;
        }
        Definition parent = _definition != null ? _definition.getDefinitionParent() : null;
        return parent instanceof StructureDefinition ? (StructureDefinition)parent : null;
    }

    /**
     * The control binding of this provider: the one set or discovered, else a new one created in
     * the page definition with a unique id, its iterator and (unless population is ignored) the
     * bound attribute name. Null without a design time context.
     */
    public ControlBinding getOrCreateUnpopulatedBinding() {
        if (_binding != null) {
            return _binding;
        }
        if (_dtContext == null) {
            return null;
        }
        PageDefinition pageDefinition = _dtContext.findOrCreatePageDefinition();
        if (pageDefinition == null || pageDefinition.getElement() == null) {
            return null;
        }
        if (_discoveredBindingId != null) {
            _binding = pageDefinition.findControlBinding(_discoveredBindingId);
            if (_binding != null) {
                return _binding;
            }
        }
        Element root = pageDefinition.getElement();
        String ns = root.getNamespaceURI();
        Element bindings = findOrCreateSection(root, ns, "bindings");
        Element element = root.getOwnerDocument().createElementNS(ns, getBindingTagName());
        String baseId = getAttributeName() != null ? getAttributeName() : getBindingTagName();
        element.setAttributeNS(null, "id", uniqueId(bindings, baseId));
        String iterator = findOrCreateIterator(root, ns);
        if (iterator != null) {
            element.setAttributeNS(null, "IterBinding", iterator);
        }
        bindings.appendChild(element);
        _binding = ControlBinding.wrapBinding(pageDefinition.getTransactionManager(), element);
        if (!_ignorePopulation && getAttributeName() != null && _binding instanceof oracle.adfdt.model.objects.CtrlValue) {
            ((oracle.adfdt.model.objects.CtrlValue)_binding).setAttrNames(new String[] { getAttributeName() });
        }
        return _binding;
    }

    /**
     * Finds or creates, in the executables section, the iterator over the structure holding the
     * definition; returns its id, or null when the structure is unknown.
     */
    protected String findOrCreateIterator(Element root, String ns) {
        StructureDefinition structure = getIteratedStructure();
        if (structure == null) {
            return null;
        }
        String binds = structure.getName();
        Element executables = findOrCreateSection(root, ns, "executables");
        for (Node n = executables.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && binds != null && binds.equals(((Element)n).getAttribute("Binds"))) {
                return ((Element)n).getAttribute("id");
            }
        }
        Element iterator = root.getOwnerDocument().createElementNS(ns, "iterator");
        String id = uniqueId(executables, (binds != null ? binds : "data") + "Iterator");
        iterator.setAttributeNS(null, "id", id);
        if (binds != null) {
            iterator.setAttributeNS(null, "Binds", binds);
        }
        if (_dataControl != null && _dataControl.getId() != null) {
            iterator.setAttributeNS(null, "DataControl", _dataControl.getId());
        }
        iterator.setAttributeNS(null, "RangeSize", "25");
        executables.appendChild(iterator);
        IteratorBinding iteratorBinding = new IteratorBinding();
        iteratorBinding.initializeFromElement(null, iterator);
        iteratorBinding.setDefinition(structure);
        return id;
    }

    /** The structure an iterator of this provider iterates over. */
    protected StructureDefinition getIteratedStructure() {
        return getStructureDefinition();
    }

    private static Element findOrCreateSection(Element root, String ns, String name) {
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(((Element)n).getLocalName())) {
                return (Element)n;
            }
        }
        Element section = root.getOwnerDocument().createElementNS(ns, name);
        root.appendChild(section);
        return section;
    }

    private static String uniqueId(Element section, String base) {
        String id = base;
        for (int i = 1; hasChildWithId(section.getOwnerDocument().getDocumentElement(), id); i++) {
            id = base + i;
        }
        return id;
    }

    private static boolean hasChildWithId(Element root, String id) {
        for (Node s = root.getFirstChild(); s != null; s = s.getNextSibling()) {
            for (Node n = s.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && id.equals(((Element)n).getAttribute("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The id of this provider's binding, creating the binding when needed. */
    public String getBindingId() {
        ControlBinding binding = getOrCreateUnpopulatedBinding();
        if (binding != null && binding.getId() != null) {
            return binding.getId();
        }
        return _discoveredBindingId != null ? _discoveredBindingId : getAttributeName();
    }

    /** "#{bindings.ID.property}" for this provider's binding. */
    public String createBindingExpression(String property) {
        return "#{bindings." + getBindingId() + (property != null ? "." + property : "") + "}";
    }

    /**
     * "#{BASE.bindings.ATTR.property}" for the bound attribute seen from the row variable BASE; the
     * page binding expression when BASE is null or empty.
     */
    public String createBaseExpression(String base, String property) {
        if (base == null || base.length() == 0) {
            return createBindingExpression(property);
        }
        return "#{" + base + ".bindings." + getAttributeName() + (property != null ? "." + property : "") + "}";
    }

    public String getLabelExpression() {
        return createBindingExpression("hints.label");
    }

    public String getLabelExpression(String base) {
        return createBaseExpression(base, "hints.label");
    }

    public String getValueExpression() {
        return createBindingExpression("inputValue");
    }

    public String getDisplayName() {
        return _definition != null ? _definition.getName() : null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getDisplayName() + "]";
    }

    public void initializeBindingEnvironment(ADFDesignTimeContext dtContext) {
        if (dtContext != null) {
            _dtContext = dtContext;
        }
    }

    /**
     * Takes the binding id from the "value" expression of the bind root ("#{bindings.ID...}" or
     * "#{row.bindings.ID...}"). A create (no bind root) and markup not bound yet have nothing to
     * read back and are accepted, the binding then being created anew.
     */
    public boolean configureModelFromView(Node insertParent, Node bindRoot) {
        if (!(bindRoot instanceof Element)) {
            return true;
        }
        String value = ((Element)bindRoot).getAttribute("value");
        int start = value.indexOf("bindings.");
        if (start < 0) {
            return true;
        }
        start += "bindings.".length();
        int end = start;
        while (end < value.length() && Character.isJavaIdentifierPart(value.charAt(end))) {
            end++;
        }
        if (end == start) {
            return false;
        }
        setDiscoveredBindingId(value.substring(start, end));
        return true;
    }

    public boolean isReadOnly() {
        return false;
    }

    public void initializeFromParent(ModelProvider parent) {
        if (parent instanceof ADFBaseProvider && _dtContext == null) {
            _dtContext = ((ADFBaseProvider)parent).getDesignTimeContext();
        }
    }
}
