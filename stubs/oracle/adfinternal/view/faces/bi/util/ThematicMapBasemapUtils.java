// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ThematicMapBasemapUtils
package oracle.adfinternal.view.faces.bi.util;

public final class ThematicMapBasemapUtils {
}
