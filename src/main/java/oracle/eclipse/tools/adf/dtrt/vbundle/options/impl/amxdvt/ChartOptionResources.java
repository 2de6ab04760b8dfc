/*
 * Holds localized chart option labels and validation messages. Eclipse NLS fills each public
 * static String field from the bundle named by BUNDLE_NAME, matching property keys to field names.
 * The static initializer runs on first class load, so the fields are filled before any mapper
 * reads them.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import org.eclipse.osgi.util.NLS;

public class ChartOptionResources extends NLS {
    /**
     * NLS resolves this base name to a properties file in this package.
     */
    private static final String BUNDLE_NAME = 
    		 "oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.chartOptionsResources";

    public static String error_textAttributeOnDataEdge;
    public static String error_textAttributesOnDataEdge;
    public static String colorShapeValueRequired;
    public static String actualValueRequired;
    public static String error_missingNumericDataPoint;
    public static String error_duplicateValue;
    
    public static String axisGraph_groupsLabel;
    public static String lineGraph_seriesLabel;
    public static String areaGraph_seriesLabel;
    public static String barGraph_seriesLabel;
    public static String comboGraph_seriesLabel;
    public static String error_xyAxisDataPoints;
    public static String bubbleChart_error_bubbleColorOrMarker;
    public static String bubbleGraph_sizeDataError;
    
    public static String pieChart_seriesLabel;
    public static String pieChart_GroupsLabel;
    
	public static String error_missingAttributeDataPoint;
	public static String error_missingSingleNumericDataPoint;
	
	public static String scatterChart_error_markerTypeMarkerTooltip;
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ChartOptionResources.class);
    }

    /**
     * Private constructor; the class is used only through its static fields.
     */
    private ChartOptionResources() {}
    
    /**
     * Declared after the static block but still filled: these fields have no initializers, so
     * nothing resets the values NLS assigns when the block runs.
     */
    public static String sparkChart_barLabel;
    public static String sparkChart_barHeightLabel;
    public static String sparkChart_areaLabel;
    public static String sparkChart_lineLabel;
    public static String sparkChart_barFloatLabel;
}
