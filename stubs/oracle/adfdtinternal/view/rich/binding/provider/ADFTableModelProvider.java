// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFTableModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFTableModelProvider extends oracle.adfdt.view.unified.binding.provider.ADFTableModelProvider {

    public ADFTableModelProvider() {
    }

    public ADFTableModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }
}
