// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFMethodModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;

public class ADFMethodModelProvider extends ADFBaseProvider {

    public ADFMethodModelProvider() {
    }

    public ADFMethodModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    /** A method is invoked through a methodAction binding. */
    @Override
    protected String getBindingTagName() {
        return "methodAction";
    }

    public String getActionListenerExpression() {
        return createBindingExpression("execute");
    }
}
