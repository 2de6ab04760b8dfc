package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Node;

/**
 * Treemap provider that binds under the "collectionModel" key and never reads configuration back
 * from the view.
 */
public class AMXTreemapModelProvider extends TreemapModelProvider {

    /**
     * Standard constructor.
     * 
     * @param dtContext The design time context
     * @param judtDataControl The data control
     * @param dataControlDefinition The data control definition
     */
    public AMXTreemapModelProvider(ADFDesignTimeContext dtContext, DataControl judtDataControl,
                                   NamedDefinition dataControlDefinition) {
        super(dtContext, judtDataControl, dataControlDefinition);
    }

    /**
     * Variant for an existing control value, passed straight to the parent class.
     */
    public AMXTreemapModelProvider(ADFDesignTimeContext dtContext, DataControl jdDataControl, 
                               NamedDefinition dataControlDefinition, CtrlValue ctrlValue) {
        super(dtContext, jdDataControl, dataControlDefinition, ctrlValue);
    }

    /**
     * Binding type number for this provider; each AMX provider uses its own value.
     */
    public int getBindingType() {
        return 104;
    }

    @Override
    public boolean configureModelFromView(Node insertParent, Node bindRoot) {
        // Nothing is read back from the view; always succeeds.
        return true;
    }

    protected String getModelKeyName() {
        return "collectionModel";
    }
}
