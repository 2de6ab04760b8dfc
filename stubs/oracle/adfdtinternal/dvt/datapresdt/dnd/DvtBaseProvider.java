// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DvtBaseProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public abstract class DvtBaseProvider extends DvtCoreProvider {

    protected DvtBaseProvider() {
    }

    protected DvtBaseProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    protected DvtBaseProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition,
                 CtrlValue ctrlValue) {
        super(dtContext, dataControl, definition, ctrlValue);
    }
}
