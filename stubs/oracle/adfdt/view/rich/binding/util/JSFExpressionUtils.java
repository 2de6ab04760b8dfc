// Stand-in for the outside ADF design-time view-binding library (no registry serves it): JSFExpressionUtils
package oracle.adfdt.view.rich.binding.util;

import java.util.LinkedHashSet;
import java.util.Set;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;

public final class JSFExpressionUtils {

    private JSFExpressionUtils() {
    }

    /**
     * "#{bindings.ID.part1.part2...}" for the binding with the given id; null or empty parts are
     * skipped.
     */
    public static String createBaseExpression(String bindingId, String... parts) {
        String[] all = new String[(parts != null ? parts.length : 0) + 2];
        all[0] = "bindings";
        all[1] = bindingId;
        if (parts != null) {
            System.arraycopy(parts, 0, all, 2, parts.length);
        }
        return ExpressionUtils.createExpression(all);
    }

    /** The first id following "bindings." in the expression, or null. */
    public static String getBindingIdFromExpression(String expression) {
        return ExpressionUtils.getBindingIdFromExpression(expression);
    }

    /** Every id following "bindings." in the expression, in order of appearance, without repeats. */
    public static Set<String> getAllBindingIdsFromExpression(String expression) {
        return new LinkedHashSet<String>(ExpressionUtils.getAllBindingIdsFromExpression(expression));
    }
}
