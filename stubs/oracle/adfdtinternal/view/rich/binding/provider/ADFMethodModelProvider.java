// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFMethodModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

/** Provider of a method of a data control, invoked like an operation. */
public class ADFMethodModelProvider extends ADFOperationModelProvider {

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
}
