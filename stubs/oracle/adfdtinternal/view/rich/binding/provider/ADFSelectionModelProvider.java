// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFSelectionModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFSelectionModelProvider extends oracle.adfdt.view.unified.binding.provider.ADFSelectionModelProvider {

    public ADFSelectionModelProvider() {
    }

    public ADFSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    public ADFSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition,
                                     String listName, boolean navigable) {
        super(dtContext, dataControl, definition, listName, navigable);
    }
}
