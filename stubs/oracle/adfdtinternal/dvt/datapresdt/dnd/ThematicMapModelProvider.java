// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ThematicMapModelProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public abstract class ThematicMapModelProvider extends DvtBaseProvider {

    protected ThematicMapModelProvider() {
    }

    protected ThematicMapModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    protected ThematicMapModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition,
                 CtrlValue ctrlValue) {
        super(dtContext, dataControl, definition, ctrlValue);
    }

    /** Expression of the selected row keys of the map's data layer. */
    public String getSelectedRowKeysExpression() {
        CtrlValue binding = getCtrlObject(true);
        String id = binding != null ? binding.getId() : getBindingId();
        return "#{bindings." + id + "." + getModelKeyName() + ".selectedRow}";
    }

    /** Expression of the listener making the selected row current. */
    public String getSelectionListenerExpression() {
        CtrlValue binding = getCtrlObject(true);
        String id = binding != null ? binding.getId() : getBindingId();
        return "#{bindings." + id + "." + getModelKeyName() + ".makeCurrent}";
    }
}
