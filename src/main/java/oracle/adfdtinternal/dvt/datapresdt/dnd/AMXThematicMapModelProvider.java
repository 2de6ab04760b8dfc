package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Node;

/**
 * Thematic map provider that only sets its binding type and skips reading configuration back from
 * the view.
 */
public class AMXThematicMapModelProvider extends ThematicMapModelProvider {

    /**
     * Standard constructor.
     * 
     * @param dtContext The design time context
     * @param judtDataControl The data control
     * @param dataControlDefinition The data control definition
     */
    public AMXThematicMapModelProvider(ADFDesignTimeContext dtContext, DataControl judtDataControl,
                                         NamedDefinition dataControlDefinition) {
        super(dtContext, judtDataControl, dataControlDefinition);
    }

    /**
     * Binding type number for this provider; each AMX provider uses its own value.
     */
    public int getBindingType() {
        return 102;
    }

    @Override
    public boolean configureModelFromView(Node insertParent, Node bindRoot) {
        // Nothing is read back from the view; always succeeds.
        return true;
    }
}
