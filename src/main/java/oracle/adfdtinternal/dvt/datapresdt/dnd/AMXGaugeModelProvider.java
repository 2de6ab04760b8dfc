/*
 * Supplies element properties for a gauge placed on an AMX page, building on the gauge provider's
 * behaviour. It reports its own binding type, and its configureModelFromView is a no-op.
 * prepareElementProperties turns the chosen gauge type into attributes that it writes into
 * hElementProperties.
 */
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import java.util.HashMap;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AMXGaugeModelProvider extends GaugeModelProvider {

    /**
     * Standard constructor.
     * 
     * @param dtContext The design time context
     * @param judtDataControl The data control
     * @param dataControlDefinition The data control definition
     */
    public AMXGaugeModelProvider(ADFDesignTimeContext dtContext, DataControl judtDataControl,
                                NamedDefinition dataControlDefinition) {
        super(dtContext, judtDataControl, dataControlDefinition);
    }

    public int getBindingType() {
        return 101;
    }

    @Override
    public boolean configureModelFromView(Node insertParent, Node bindRoot) {
        // Nothing is read back from the view; always succeeds.
        return true;
    }

    /**
     * Fills hElementProperties from the provider's value expression and the "gaugeType" entry of
     * properties; no other entry of properties is read.
     */
    protected void prepareElementProperties(ADFDesignTimeContext dtContext, CreationContext creationContext,
                                            ModelProvider modelProvider, Node insertionSubtreeRoot, Element root,
                                            Map properties, HashMap hElementProperties) {
        // Deal with the 'value' attribute
        String strBindingExpr = this.getValueExpression();
        if (strBindingExpr != null)
            hElementProperties.put("value", strBindingExpr);

        // The value attribute is stored before these early returns, so it is written even when
        // properties is null, empty or has no gauge type.
        if (properties == null || properties.isEmpty())
            return;

        if (properties.get("gaugeType") == null)
            return;

        // The entry must be a String, or this cast throws.
        String gaugeType = (String) properties.get("gaugeType");
      
        // LED variants set a "type" attribute; for example, "LED_STAR" gives type "star". The two
        // meter types set "orientation" instead. Any other gauge type adds nothing.
        if (gaugeType.equals("LED_RECTANGLE")) {
            hElementProperties.put("type", "rectangle");
        } else if (gaugeType.equals("LED")) {
            hElementProperties.put("type", "circle");
        } else if (gaugeType.equals("LED_ARROW")) {
            hElementProperties.put("type", "arrow");
        } else if (gaugeType.equals("LED_TRIANGLE")) {
            hElementProperties.put("type", "triangle");
        } else if (gaugeType.equals("LED_DIAMOND")) {
            hElementProperties.put("type", "diamond");
        } else if (gaugeType.equals("LED_STAR")) {
            hElementProperties.put("type", "star");
        } else if (gaugeType.equals("STATUSMETER_CIRCULAR")) {
            hElementProperties.put("orientation", "circular");
        } else if (gaugeType.equals("VERTICALSTATUSMETER_THRESHOLDS")) {
            hElementProperties.put("orientation", "vertical");
        }
    }
}
