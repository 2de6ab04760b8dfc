/*
 * Provides a tree-bound collection model for a geographic map on an AMX page and builds
 * expressions for the map's selected rows and selection listener. Both expressions use the control
 * binding's id under the "collectionModel" key, so a control object must be present before either
 * is called.
 */
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.binding.meta.NamedDefinition;

public class AMXGeoMapModelProvider extends DvtBaseProvider {

    /**
     * Standard constructor.
     * 
     * @param dtContext The design time context
     * @param judtDataControl The data control
     * @param dataControlDefinition The data control definition
     */
    public AMXGeoMapModelProvider(ADFDesignTimeContext dtContext, DataControl judtDataControl,
                                  NamedDefinition dataControlDefinition) {
        super(dtContext, judtDataControl, dataControlDefinition);
    }
    
    /**
     * Passes an existing CtrlValue through to the base provider along with the usual context and
     * data control.
     */
    public AMXGeoMapModelProvider(ADFDesignTimeContext dtContext, DataControl jdDataControl, 
                               NamedDefinition dataControlDefinition, CtrlValue _ctrlValue) {
        super(dtContext, jdDataControl, dataControlDefinition, _ctrlValue);
    }

    public int getBindingType() {
        return 103;
    }

    protected String getModelKeyName() {
        return "collectionModel";
    }
    
    protected BindingInfo getCtrlBindingInfo(){
        return DefaultBindingFactory.TREE;
    }
    
    /**
     * Joins the control id, the model key and "selectedRow" through
     * JSFExpressionUtils.createBaseExpression.
     */
    public String getSelectedRowKeysExpression(){
        String baseExpression =  JSFExpressionUtils.createBaseExpression(this.getCtrlObject().getId(), this.getModelKeyName(), "selectedRow");
        return baseExpression;
    }
    
    /**
     * Built the same way as the selected-row expression, with "makeCurrent" as the last part.
     */
    public String getSelectionListenerExpression(){
        String baseExpression =  JSFExpressionUtils.createBaseExpression(this.getCtrlObject().getId(), this.getModelKeyName(), "makeCurrent");
        return baseExpression;
    }
}
