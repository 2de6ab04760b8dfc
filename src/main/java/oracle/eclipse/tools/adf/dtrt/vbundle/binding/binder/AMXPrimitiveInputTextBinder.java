package oracle.eclipse.tools.adf.dtrt.vbundle.binding.binder;

import java.util.Map;

import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.ADFPrimitiveModelProvider;
import oracle.adfdtinternal.view.rich.binding.binder.BinderUtils;

import org.w3c.dom.Element;

/**
 * <b>AMXPrimitiveInputTextBinder</b> Binder for input texts.
 */
public class AMXPrimitiveInputTextBinder extends BasePrimitiveBinder {
    public AMXPrimitiveInputTextBinder() {
        super();
    }

    /**
     * Order matters: a label the user gave the field wins, then a label with EL that needs
     * rebinding is rewritten; otherwise a supplied primitive label is used, and only with neither
     * is simple set or removed.
     */
    @Override
    protected void addLabel(Element root,
                            ADFPrimitiveModelProvider pmProvider,
                            Map properties) {
        String suggested = ADFBindingUtils.getProperty(properties, BINDER_PROPERTY_SUGGESTED_LABEL);
        if (suggested != null && !suggested.isEmpty()) {
            root.setAttributeNS(null, "label", suggested);
        } else if (root.hasAttributeNS(null, "label") &&
            BinderUtils.textRequiresRebinding(root.getAttributeNS(null, "label"))) {
            //Determine if the root control has EL in the label and if it does then fix-up to the right binding
            root.setAttributeNS(null, "label", pmProvider.getLabelExpression());
        } else {
            String primitiveLabel = (String)properties.get(BINDER_PROPERTY_PRIMITIVE_LABEL);
            //The label is provided from source, so use the supplied value.
            if (primitiveLabel != null) {
                root.setAttributeNS(null, "label", primitiveLabel);
            }
            //Set the simple attribute
            else if (pmProvider.isDate() || pmProvider.isNumber()) {
                //remove any simple attribute for dates and numbers
                root.removeAttribute("simple");
            } else {
                root.setAttributeNS(null, "simple", "true");
            }
        }
    }

    @Override
    protected void addValueExpression(Element root,
                                      ADFPrimitiveModelProvider pmProvider,
                                      Map properties) {
        // Input is editable, so the writable current expression is built, unlike the read-only
        // form used by the output and image binders.
        String baseExpr = getBaseExpression(pmProvider, properties);
        String valueExpr = baseExpr != null ? pmProvider.createCurrentExpression(baseExpr) : pmProvider.getCurrentExpression();
        root.setAttributeNS(null, "value", valueExpr);
    }

}
