// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFOperationModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.binding.meta.NamedDefinition;

/**
 * Provider of an action binding for a data control operation.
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
