// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFTableModelProvider
package oracle.adfdt.view.unified.binding.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

/**
 * Provider of a collection (tree binding over an accessor). Each attribute of the iterated
 * structure gets a column provider; initializing a column adds its attribute to the binding's rule.
 */
public class ADFTableModelProvider extends ADFBaseProvider implements TableModelProvider {
    /**
     * The tree binding is looked up and cached here once found, until setTableBindingDirectly or
     * resetTableBinding replaces it. Every expression and the iterator come from it, and the
     * provider's own binding id is used when there is none. Columns are built from the iterated
     * structure's attributes, skipping accessors. getColumnModelBindings keeps only the attributes
     * named in the first rule. initializeColumnModel creates that rule the first time it is
     * needed.
     */
    private CtrlHier _tableBinding;

    public ADFTableModelProvider() {
    }

    public ADFTableModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                 NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    @Override
    protected String getBindingTagName() {
        return "tree";
    }

    @Override
    protected StructureDefinition getIteratedStructure() {
        NamedDefinition def = getDefinition();
        if (def instanceof AccessorDefinition) {
            return ((AccessorDefinition)def).getStructure();
        }
        return super.getIteratedStructure();
    }

    /** The table binding: the one set directly, else the provider's binding when it is a tree. */
    public CtrlHier getTableBinding() {
        if (_tableBinding == null) {
            ControlBinding binding = getOrCreateUnpopulatedBinding();
            if (binding instanceof CtrlHier) {
                _tableBinding = (CtrlHier)binding;
            }
        }
        return _tableBinding;
    }

    public void setTableBindingDirectly(CtrlHier binding) {
        _tableBinding = binding;
        setCtrlBinding(binding);
    }

    public void resetTableBinding() {
        _tableBinding = null;
        setCtrlBinding(null);
    }

    /**
     * True when the binding has a rule over the structure this provider iterates (or no structure is
     * known to compare with).
     */
    public boolean isCompatibleWithBinding(CtrlHier binding) {
        if (binding == null) {
            return false;
        }
        StructureDefinition structure = getIteratedStructure();
        if (structure == null) {
            return true;
        }
        for (CtrlHierTypeBinding rule : binding.getTypeBindings()) {
            String name = rule.getViewDefName();
            if (name == null || name.equals(structure.getFullName()) || name.equals(structure.getName())) {
                return true;
            }
        }
        return false;
    }

    public String getTableBindingId() {
        CtrlHier binding = getTableBinding();
        return binding != null ? binding.getId() : getBindingId();
    }

    public IteratorBinding getIteratorBinding() {
        CtrlHier binding = getTableBinding();
        return binding != null ? binding.getIteratorBinding() : null;
    }

    public String getIteratorBindingExpression() {
        return "#{bindings." + getTableBindingId() + ".collectionModel}";
    }

    public String getRowSizeExpression() {
        return "#{bindings." + getTableBindingId() + ".rangeSize}";
    }

    public String getSelectionStateExpression() {
        return "#{bindings." + getTableBindingId() + ".collectionModel.selectedRow}";
    }

    public String getSelectionListenerExpression() {
        return "#{bindings." + getTableBindingId() + ".collectionModel.makeCurrent}";
    }

    private List<AttributeDefinition> getStructureAttributes() {
        List<AttributeDefinition> attributes = new ArrayList<AttributeDefinition>();
        StructureDefinition structure = getIteratedStructure();
        DefinitionContainer container = structure != null ? structure.getAttributeDefinitions() : null;
        if (container != null) {
            for (Iterator<?> it = container.iterator(); it.hasNext();) {
                Object o = it.next();
                if (o instanceof AttributeDefinition && !(o instanceof AccessorDefinition)) {
                    attributes.add((AttributeDefinition)o);
                }
            }
        }
        return attributes;
    }

    private CtrlHierTypeBinding getRule(boolean create) {
        CtrlHier binding = getTableBinding();
        if (binding == null) {
            return null;
        }
        List<CtrlHierTypeBinding> rules = binding.getTypeBindings();
        if (!rules.isEmpty() || !create || binding.getElement() == null) {
            return rules.isEmpty() ? null : rules.get(0);
        }
        CtrlHierTypeBinding rule = binding.createJUDTCtrlHierTypeBindingClass();
        org.w3c.dom.Element element =
            binding.getOwnerDocument().createElementNS(binding.getElement().getNamespaceURI(), "nodeDefinition");
        binding.getElement().appendChild(element);
        rule.initializeFromElement(binding.getTransactionManager(), element);
        StructureDefinition structure = getIteratedStructure();
        if (structure != null) {
            rule.setViewDefName(structure.getFullName());
        }
        // The new rule is named after the binding id plus "0", so a binding with id Emps gets the
        // rule Emps0.
        rule.setTypebindingName(binding.getId() + "0");
        return rule;
    }

    /** Column providers of the attributes named in the binding's first rule. */
    public Collection<? extends ColumnModelProvider> getColumnModelBindings() {
        List<ADFColumnModelProvider> columns = new ArrayList<ADFColumnModelProvider>();
        CtrlHierTypeBinding rule = getRule(false);
        String[] names = rule != null ? rule.getAttrNames() : null;
        if (names == null) {
            return columns;
        }
        List<String> bound = Arrays.asList(names);
        for (AttributeDefinition attribute : getStructureAttributes()) {
            if (bound.contains(attribute.getName())) {
                columns.add(new ADFColumnModelProvider(this, attribute, null));
            }
        }
        return columns;
    }

    public Collection<? extends ColumnModelProvider> getUninitializedColumnModelBindings() {
        List<ADFColumnModelProvider> columns = new ArrayList<ADFColumnModelProvider>();
        for (AttributeDefinition attribute : getStructureAttributes()) {
            columns.add(new ADFColumnModelProvider(this, attribute, null));
        }
        return columns;
    }

    /** Adds the column's attribute to the binding's rule, creating the rule when needed. */
    public void initializeColumnModel(ColumnModelProvider columnProvider) {
        if (columnProvider == null || columnProvider.getAttributeId() == null) {
            return;
        }
        CtrlHierTypeBinding rule = getRule(true);
        if (rule == null) {
            return;
        }
        Set<String> names = new LinkedHashSet<String>();
        if (rule.getAttrNames() != null) {
            names.addAll(Arrays.asList(rule.getAttrNames()));
        }
        // The ordered set drops repeats, so adding an attribute that is already bound leaves the
        // rule's names untouched.
        if (names.add(columnProvider.getAttributeId())) {
            rule.setAttrNames(names.toArray(new String[names.size()]));
        }
    }
}
