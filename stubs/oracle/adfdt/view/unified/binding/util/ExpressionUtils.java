// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ExpressionUtils
package oracle.adfdt.view.unified.binding.util;

public final class ExpressionUtils {

    private ExpressionUtils() {
    }

    /**
     * Joins the parts with dots into one EL expression, "#{a.b.c}". Parts that are whole
     * expressions themselves are unwrapped first; null or empty parts are skipped.
     */
    public static String createExpression(String[] parts) {
        StringBuilder sb = new StringBuilder("#{");
        boolean first = true;
        if (parts != null) {
            for (String part : parts) {
                String p = stripExpression(part);
                if (p == null || p.length() == 0) {
                    continue;
                }
                if (!first) {
                    sb.append('.');
                }
                sb.append(p);
                first = false;
            }
        }
        return sb.append('}').toString();
    }

    /** "base.property" without the EL delimiters, for use as a part of createExpression. */
    public static String createPropertyExpression(String base, String property) {
        String b = stripExpression(base);
        if (b == null || b.length() == 0) {
            return property;
        }
        return property == null || property.length() == 0 ? b : b + "." + property;
    }

    /** The body of "#{...}" or "${...}"; other text is returned as is. */
    public static String stripExpression(String expression) {
        if (expression == null) {
            return null;
        }
        String e = expression.trim();
        if ((e.startsWith("#{") || e.startsWith("${")) && e.endsWith("}")) {
            return e.substring(2, e.length() - 1).trim();
        }
        return e;
    }

    /** Every id following "bindings." in the expression, in order of appearance. */
    public static java.util.List<String> getAllBindingIdsFromExpression(String expression) {
        java.util.List<String> ids = new java.util.ArrayList<String>();
        if (expression == null) {
            return ids;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\bbindings\\.([A-Za-z_$][\\w$]*)").matcher(expression);
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids;
    }

    /** The first id following "bindings." in the expression, or null. */
    public static String getBindingIdFromExpression(String expression) {
        java.util.List<String> ids = getAllBindingIdsFromExpression(expression);
        return ids.isEmpty() ? null : ids.get(0);
    }
}
