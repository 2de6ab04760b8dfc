package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

/**
 * The kinds of chart; {@link #toString()} gives the tag name of the chart element.
 */
public enum ChartType {
    AREA("areaChart"), BAR("barChart"), BUBBLE("bubbleChart"), COMBO("comboChart"), FUNNEL("funnelChart"),
    /**
     * HORIZ_BAR is the one tag not spelled like its constant name.
     */
    HORIZ_BAR("horizontalBarChart"), LINE("lineChart"), PIE("pieChart"), SCATTER("scatterChart"),
    SPARKCHART("sparkChart");

    private final String tagName;

    private ChartType(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Returns the tag name, not the constant name. Use name() where the constant is needed, e.g.
     * "HORIZ_BAR" rather than "horizontalBarChart".
     */
    @Override
    public String toString() {
        return tagName;
    }
}
