// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFBoolSelectionModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFBoolSelectionModelProvider extends ADFSelectionModelProvider {

    public ADFBoolSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    /** A boolean selection is kept in a button binding. */
    @Override
    protected String getBindingTagName() {
        return "button";
    }
}
