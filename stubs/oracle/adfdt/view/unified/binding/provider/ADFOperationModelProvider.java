// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFOperationModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

/**
 * Provider of an action binding for a built-in operation: on the iterator of the collection accessor
 * whose structure holds the operation, else (an operation of the data control's root) on the data control.
 */
public class ADFOperationModelProvider extends ADFBaseProvider {

    public ADFOperationModelProvider() {
    }

    public ADFOperationModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                     NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    @Override
    protected String getBindingTagName() {
        return "action";
    }

    @Override
    protected NamedDefinition getIteratedDefinition() {
        Definition structure = getDefinition().getDefinitionParent();
        Definition holder = structure instanceof NamedDefinition ? ((NamedDefinition)structure).getDefinitionParent() : null;
        return holder instanceof AccessorDefinition ? (AccessorDefinition)holder : null;
    }

    @Override
    protected StructureDefinition getIteratedStructure() {
        return ((AccessorDefinition)getIteratedDefinition()).getStructure();
    }

    public String getActionListenerExpression() {
        return createBindingExpression("execute");
    }

    public String getOperationDisabledExpression() {
        return "#{!bindings." + getBindingId() + ".enabled}";
    }

    public String getOperationDisplayName() {
        return getDisplayName();
    }

    public String getOperationDisplayValueExpression() {
        return createBindingExpression("label");
    }
}
