package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

/**
 * Options model of the bubble chart: the X, Y and size attributes and the marker attributes.
 */
public interface IBubbleChartOptionsModel extends IChartOptionsModel {

    EdgeItemContext getXAxisDataPoint();

    EdgeItemContext getYAxisDataPoint();

    EdgeItemContext getSize();

    /**
     * Colors and tooltips are lists of items. The axis, size, marker color and marker shape are
     * one item each.
     */
    List<EdgeItemContext> getColors();

    List<EdgeItemContext> getTooltips();

    EdgeItemContext getMarkerColor();

    EdgeItemContext getMarkerShape();

    /**
     * A plain flag with its own setter, separate from the marker items.
     */
    boolean isAutomaticallyAssigned();

    void setAutomaticallyAssigned(boolean isAutoAssign);
}
