// Stand-in for the outside ADF design-time view-binding library (no registry serves it): PropertyGenerationUtils
package oracle.adfdt.view.unified.binding.util;

public final class PropertyGenerationUtils {

    private PropertyGenerationUtils() {
    }

    /**
     * Expression of one attribute of the current row: "#{BASE.ROOT.bindings.ID.PROPERTY}", where
     * ROOT (the accessor the attribute is reached through) and PROPERTY are left out when null.
     */
    public static String buildColumnAttributeExpression(String baseExpression, String bindingId,
                                                        String rootAccessorId, String property) {
        return ExpressionUtils.createExpression(new String[] { baseExpression, rootAccessorId, "bindings", bindingId, property });
    }
}
