/*
 * Binds an image by writing a read-only value expression into its source attribute; every other
 * step comes from the base binder.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.binder;

import java.util.Map;

import oracle.adfdt.view.unified.binding.provider.ADFPrimitiveModelProvider;

import org.w3c.dom.Element;

/**
 * <b>AMXPrimitiveImageBinder</b> Binder for images.
 */
public class AMXPrimitiveImageBinder extends BasePrimitiveBinder {
    public AMXPrimitiveImageBinder() {
        super();
    }

    @Override
    protected void addValueExpression(Element root,
                                      ADFPrimitiveModelProvider pmProvider,
                                      Map properties) {
        String baseExpr = getBaseExpression(pmProvider, properties);
        // A base expression comes from the base expression property, or else from the discovered
        // iterator variable when bound to row currency. Without either, the provider's current
        // expression is used as is.
        String valueExpr = baseExpr != null ? pmProvider.createReadOnlyCurrentExpression(baseExpr) : pmProvider
                                                                                                      .getCurrentExpression();
        root.setAttributeNS(null, "source", valueExpr);
    }
}
