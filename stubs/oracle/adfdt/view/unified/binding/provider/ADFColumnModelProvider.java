// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFColumnModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Node;

/**
 * One attribute (column) of an ADFTableModelProvider's tree binding.
 */
public class ADFColumnModelProvider implements ColumnModelProvider {
    /**
     * Every value here comes from the table or from the attribute definition: header and prefix
     * use the table's binding id, a missing definition gives a null id, and configureModelFromView
     * and initializeFromParent change nothing.
     */
    private final ADFTableModelProvider _table;
    private final NamedDefinition _attribute;
    private final String _rootAccessorId;

    public ADFColumnModelProvider(ADFTableModelProvider table, NamedDefinition attribute, String rootAccessorId) {
        _table = table;
        _attribute = attribute;
        _rootAccessorId = rootAccessorId;
    }

    public String getSortProperty() {
        return getAttributeId();
    }

    public String getColumnHeaderExpression() {
        return "#{bindings." + _table.getTableBindingId() + ".hints." + getAttributeId() + ".label}";
    }

    public String getTableBindingPrefix() {
        return "#{bindings." + _table.getTableBindingId();
    }

    public String getAttributeId() {
        return _attribute != null ? _attribute.getName() : null;
    }

    public String getRootAccessorId() {
        return _rootAccessorId;
    }

    public NamedDefinition getAttributeDefinition() {
        return _attribute;
    }

    public ModelProvider getParentModelProvider() {
        return _table;
    }

    public void initializeBindingEnvironment(ADFDesignTimeContext dtContext) {
        _table.initializeBindingEnvironment(dtContext);
    }

    public boolean configureModelFromView(Node insertParent, Node bindRoot) {
        return true;
    }

    public boolean isReadOnly() {
        return _table.isReadOnly();
    }

    public void initializeFromParent(ModelProvider parent) {
        // a column takes its context from its table, fixed at construction
    }

    @Override
    public String toString() {
        return getAttributeId();
    }
}
