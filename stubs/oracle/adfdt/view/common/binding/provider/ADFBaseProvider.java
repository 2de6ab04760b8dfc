// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFBaseProvider
package oracle.adfdt.view.common.binding.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingBuilder;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.CreateContext;
import oracle.adfdt.model.binding.IteratorBuilder;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlValue;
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
 * binding (and its iterator) in the page definition through the binding and iterator builders,
 * and builds the EL expressions that reach the binding: "#{bindings.ID.xxx}" for a page binding,
 * "#{BASE.bindings.ATTR.xxx}" inside an iterator whose row variable is BASE.
 */
public abstract class ADFBaseProvider implements ModelProvider {
    private ADFDesignTimeContext _dtContext;
    private DataControl _dataControl;
    private NamedDefinition _definition;
    private ControlBinding _binding;
    private String _discoveredBindingId;
    private boolean _ignorePopulation;
    private ADFBaseProvider _parent;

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
     * the page definition (named after the definition, unique) by the binding builder, on the
     * iterator of the definition (unless the binding needs none) and, unless population is
     * ignored or the binding is a tree, with the attribute names the definition is read through.
     * Null without a design time context.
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
        CreateContext ctx = createContext(pageDefinition);
        ControlBinding binding = BindingBuilder.createBinding(ctx);
        List<String> attrNames = new ArrayList<String>();
        IteratorBinding iterator = binding.requiresIterator(_definition) ? findOrCreateIterator(pageDefinition, attrNames) : null;
        _binding = BindingBuilder.initializeBinding(ctx, binding, _definition, iterator, attrNames);
        // a tree names the attributes it shows in its rules, not in attribute names of its own
        if ((_ignorePopulation || _binding instanceof CtrlHier) && _binding instanceof CtrlValue) {
            ((CtrlValue)_binding).setAttrNames(null);
        }
        return _binding;
    }

    private boolean _disableBindingEditor;

    /** When set, no editor of the binding is shown while it is created. */
    public void setDisableBindingEditor(boolean disable) {
        _disableBindingEditor = disable;
    }

    /**
     * The context the builders create the bindings of this provider in: a binding of its tag, its
     * editor shown unless disabled.
     */
    private CreateContext createContext(PageDefinition pageDefinition) {
        CreateContext ctx = new CreateContext(pageDefinition.getDesigntimeContext(), _dataControl, pageDefinition,
                                              new BindingInfo(pageDefinition.getNameSpaceUrl(), getBindingTagName()));
        ctx.setDisableBindingEditor(_disableBindingEditor);
        ctx.setReuseExistingBinding(false);
        return ctx;
    }

    /**
     * Finds or creates the iterator the definition is read through (the data control's root, an
     * accessor's, the variables of a parameter, with the master iterators it needs); the
     * attribute names it is read through are added to attrNames. It iterates over the structure
     * of {@link #getIteratedStructure()}. Null without a definition.
     */
    protected IteratorBinding findOrCreateIterator(PageDefinition pageDefinition, Collection<String> attrNames) {
        NamedDefinition definition = getIteratedDefinition();
        if (definition == null) {
            return null;
        }
        IteratorBinding iterator =
            IteratorBuilder.getInstance().build(createContext(pageDefinition), definition, attrNames, false);
        if (iterator != null && getIteratedStructure() != null) {
            iterator.setDefinition(getIteratedStructure());
        }
        return iterator;
    }

    /**
     * The definition whose iterator this provider's bindings read through: the definition bound,
     * or for an attribute shown in the rows of a parent provider (a form) the parent's.
     */
    protected NamedDefinition getIteratedDefinition() {
        if (_parent != null && _definition != null && _definition.getDefinitionType() == Definition.TYPE_ATTRIBUTE) {
            return _parent.getIteratedDefinition();
        }
        return _definition;
    }

    /** The structure an iterator of this provider iterates over. */
    protected StructureDefinition getIteratedStructure() {
        return getStructureDefinition();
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
        if (parent instanceof ADFBaseProvider) {
            _parent = (ADFBaseProvider)parent;
            if (_dtContext == null) {
                _dtContext = _parent.getDesignTimeContext();
            }
        }
    }
}
