/*
 * Presents a managed-bean named definition as a table column. The attribute id is the definition's
 * name and the root accessor id is its parent's name, while the sort, header and table-prefix
 * queries all answer null. The parent provider passed in is only stored and returned.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider;

import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

public class ManagedBeanColumnModelProvider extends ManagedBeanModelProvider implements ColumnModelProvider {

    /**
     * The provider this column belongs to, kept exactly as given, even when null.
     */
    private ModelProvider _parentModelProvider;

    public ManagedBeanColumnModelProvider (ValueReference definition, NamedDefinition namedDefiniion,
            ModelProvider parentModelProvider) {

        super(definition, namedDefiniion);
        _parentModelProvider = parentModelProvider;
    }

    public String getSortProperty () {
        return null;
    }

    public String getColumnHeaderExpression () {
        return null;
    }

    // define name to distinguish between TBL and Form variables.
    public String getTableBindingPrefix () {
        return null;
    }

    public String getAttributeId () {
        return getNamedDefinition().getName();
    }

    /**
     * Only a NamedDefinition parent has a name to use, so any other parent, or none, gives null.
     */
    public String getRootAccessorId () {
        if (getNamedDefinition().getDefinitionParent() instanceof NamedDefinition) {
            return ((NamedDefinition) getNamedDefinition().getDefinitionParent()).getName();
        }
        return null;
    }

    public NamedDefinition getAttributeDefinition () {
        return getNamedDefinition();
    }

    public ModelProvider getParentModelProvider () {
        return _parentModelProvider;
    }
}
