/*
 * Binds an output text by writing a read-only value expression into its value attribute; other
 * steps are inherited from the base binder.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.binder;

import java.util.Map;

import oracle.adfdt.view.unified.binding.provider.ADFPrimitiveModelProvider;

import org.w3c.dom.Element;

/**
 * <b>AMXPrimitiveOutputTextBinder</b> Binder for output texts.
 */
public class AMXPrimitiveOutputTextBinder extends BasePrimitiveBinder {
    public AMXPrimitiveOutputTextBinder() {
        super();
    }

    @Override
    protected void addValueExpression(Element root,
                                      ADFPrimitiveModelProvider pmProvider,
                                      Map properties) {
        String baseExpr = getBaseExpression(pmProvider, properties);
        // Unlike the input text binder, a base expression yields a read-only expression. Without a
        // base expression or row currency, the current expression is used unchanged.
        String valueExpr =
            baseExpr != null ? pmProvider.createReadOnlyCurrentExpression(baseExpr) : pmProvider.getCurrentExpression();
        root.setAttributeNS(null, "value", valueExpr);
    }
}
