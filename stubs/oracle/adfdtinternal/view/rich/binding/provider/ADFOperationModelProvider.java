// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFOperationModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFOperationModelProvider extends oracle.adfdt.view.unified.binding.provider.ADFOperationModelProvider {

    public ADFOperationModelProvider() {
    }

    public ADFOperationModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }
}
