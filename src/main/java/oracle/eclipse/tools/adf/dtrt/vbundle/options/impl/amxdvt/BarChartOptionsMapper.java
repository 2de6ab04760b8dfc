package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.BarChartOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

/**
 * BarChartOptionsMapper
 * Task Flow Bind Options Impl class for ADFm Bar Graph pattern options.
 *
 */
public class BarChartOptionsMapper extends AMXAxisChartOptionsMapper<BarChartOptions> {

    /**
     * Fixed at construction; selects the AREA-style result of getType() for this mapper.
     */
    private ChartType _chartType;

    /**
     * Constructor
     * 
     * @param opType The Binding Context Type(Create,Edit,Customize).
     * @param widget The AMX Widget.
     * @param params The Creator Parameters.
     */
    public BarChartOptionsMapper( BindOperationType opType, ILegacyWidget<BarChartOptions> widget,
            CreatorParams<BarChartOptions> params, IBindCommand bindCommand, ChartType chartType) {
        super( opType, widget, params, bindCommand );
        
        _chartType = chartType; 

    }

    /**
     * getType - the chart type given to the constructor
     */
    @Override
    protected ChartType getType() {
        return _chartType;
    }

    /**
     * getSeriesLabel
     */
    @Override
    protected String getSeriesLabel() {
        return ChartOptionResources.barGraph_seriesLabel;
    }

    @Override
    public void updateOptions() {
        // Orientation is set only when creating, so editing keeps the orientation already stored.
        super.updateOptions();
        if ( getBindingContextType() == BindOperationType.CREATE ) {
            if ( getType() == ChartType.BAR ) {
                getPatternOptions().setOrientation( "vertical" );
            }
            else if ( getType() == ChartType.HORIZ_BAR ) {
                getPatternOptions().setOrientation( "horizontal" );
            }
        }
    }
}
