/*
 * Adds a chart kind and a settable presentation layout to the series and groups graph options.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBaseGraphOptionsModel;

/**
 * Options model of the AMX charts.
 */
public interface IChartOptionsModel extends IBaseGraphOptionsModel {

    /**
     * The ChartType's toString gives the chart element's tag name.
     */
    ChartType getType();

    IPresentationLayout getPresentationLayout();

    void setPresentationLayout(IPresentationLayout presentationLayout);
}
