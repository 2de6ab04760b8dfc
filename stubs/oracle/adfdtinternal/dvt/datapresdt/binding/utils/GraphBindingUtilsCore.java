// Stand-in for the outside ADF design-time view-binding library (no registry serves it): GraphBindingUtilsCore
package oracle.adfdtinternal.dvt.datapresdt.binding.utils;

public final class GraphBindingUtilsCore {

    private static final String DVT_NAMESPACE = "http://xmlns.oracle.com/adf/mf/amx/dvt";

    private GraphBindingUtilsCore() {
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /**
     * The markup of a graph tag bound to the value expression: the element named localName with
     * its value, a "row" var and the graph type, plus a legend unless the quick layout is
     * "QL_no_legend".
     */
    public static String generateGraphTags(oracle.adfdt.ADFDesignTimeContext dtContext, String localName,
                                           String valueExpression, String graphType, String quickLayout) {
        StringBuilder sb = new StringBuilder("<").append(localName).append(" xmlns=\"").append(DVT_NAMESPACE).append('"');
        if (valueExpression != null) {
            sb.append(" value=\"").append(escape(valueExpression)).append('"');
        }
        sb.append(" var=\"row\"");
        if (graphType != null && graphType.length() > 0) {
            sb.append(" type=\"").append(escape(graphType)).append('"');
        }
        sb.append('>');
        if (quickLayout != null && !"QL_no_legend".equals(quickLayout)) {
            sb.append("<legend position=\"end\"/>");
        }
        return sb.append("</").append(localName).append('>').toString();
    }
}
