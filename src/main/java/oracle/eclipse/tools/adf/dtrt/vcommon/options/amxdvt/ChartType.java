package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

public enum ChartType {
    AREA, BAR, BUBBLE, COMBO, FUNNEL, HORIZ_BAR, LINE, PIE, SCATTER, SPARKCHART;
}
