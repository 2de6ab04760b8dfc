package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

/**
 * Options model of the scatter chart: the X and Y attributes and the marker attributes.
 */
public interface IScatterChartOptionsModel extends IChartOptionsModel {

    EdgeItemContext getXAxisDataPoint();

    EdgeItemContext getYAxisDataPoint();

    /**
     * Marker types and tooltips are lists of items. The X, Y, marker color and marker shape are
     * one item each.
     */
    List<EdgeItemContext> getMarkerTypes();

    EdgeItemContext getMarkerColor();

    EdgeItemContext getMarkerShape();

    List<EdgeItemContext> getMarkerTooltips();

    /**
     * A plain flag with its own setter, separate from the marker items.
     */
    boolean isAutomaticallyAssigned();

    void setAutomaticallyAssigned(boolean isAutomaticallyAssigned);
}
