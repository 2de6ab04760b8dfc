/*
 * Configures a timeline provider for AMX pages, with its own binding type and the
 * "collectionModel" model key. setCtrlObject lets a caller attach or replace the control value
 * after construction, rather than passing it to the four-argument constructor.
 */
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class AMXTimelineModelProvider extends TimelineModelProvider {

    /**
     * Standard constructor.
     *
     * @param dtContext The design time context
     * @param judtDataControl The data control
     * @param dataControlDefinition The data control definition
     */
    public AMXTimelineModelProvider(ADFDesignTimeContext dtContext, DataControl judtDataControl,
                                    NamedDefinition dataControlDefinition) {
        super(dtContext, judtDataControl, dataControlDefinition);
    }

    public AMXTimelineModelProvider(ADFDesignTimeContext dtContext, DataControl jdDataControl,
                                    NamedDefinition dataControlDefinition, CtrlValue _ctrlValue) {
        super(dtContext, jdDataControl, dataControlDefinition, _ctrlValue);
    }

    /**
     * Writes straight to the inherited m_ctrlValue field, so any base method that reads the field
     * sees the change; null is stored as given.
     */
    public void setCtrlObject(CtrlValue ctrlValue) {
        this.m_ctrlValue = ctrlValue;
    }

    public int getBindingType() {
        return 106;
    }

    protected String getModelKeyName() {
        return "collectionModel";
    }
}
