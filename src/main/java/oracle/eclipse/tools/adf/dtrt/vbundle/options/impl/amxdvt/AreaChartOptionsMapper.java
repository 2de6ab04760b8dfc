package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

/**
 * AreaChartOptionsMapper
 * Task Flow Bind Options Impl class for ADFm Area Graph pattern options.
 *
 */
public class AreaChartOptionsMapper extends AMXAxisChartOptionsMapper<ChartOptions> {

    /**
     * Constructor
     * 
     * @param opType The Binding Context Type(Create,Edit,Customize).
     * @param widget The AMX Widget.
     * @param params The Creator Parameters.
     */
    public AreaChartOptionsMapper( BindOperationType opType, ILegacyWidget<ChartOptions> widget,
            CreatorParams<ChartOptions> params, IBindCommand bindCommand ) {
        super( opType, widget, params, bindCommand );
    }

    /**
     * get Chart Type - AREA
     */
    @Override
    protected ChartType getType() {
        return ChartType.AREA;
    }

    /**
     * getSeriesLabel
     */
    @Override
    protected String getSeriesLabel() {
        return ChartOptionResources.areaGraph_seriesLabel;
    }

}
