// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ThematicMapBasemapUtils
package oracle.adfinternal.view.faces.bi.util;

public final class ThematicMapBasemapUtils {

    /** Class path folder holding one "&lt;basemap id&gt;.xml" definition per basemap. */
    private static final String BASEMAP_FOLDER = "oracle/adfinternal/view/faces/bi/util/basemaps/";

    /** Ids of the basemaps the thematic map supports. */
    private static final String[] BASEMAPS = { "usa", "world", "africa", "asia", "australia", "europe",
        "northAmerica", "southAmerica", "apac", "emea", "latinAmerica", "usaAndCanada", "worldRegions" };

    private ThematicMapBasemapUtils() {
    }

    /** The ids of the supported basemaps, as a new array. */
    public static String[] getBasemaps() {
        return BASEMAPS.clone();
    }

    /**
     * The XML definition of the basemap (mapdef, regionLayer, hierarchy and pointLayer elements),
     * or null when the id is unknown or its definition is not on the class path.
     */
    public static java.io.InputStream getBasemapAsInputStream(String basemapId) {
        if (basemapId == null || basemapId.indexOf('/') >= 0 || basemapId.indexOf('.') >= 0) {
            return null;
        }
        ClassLoader loader = ThematicMapBasemapUtils.class.getClassLoader();
        return loader != null ? loader.getResourceAsStream(BASEMAP_FOLDER + basemapId + ".xml") : null;
    }
}
