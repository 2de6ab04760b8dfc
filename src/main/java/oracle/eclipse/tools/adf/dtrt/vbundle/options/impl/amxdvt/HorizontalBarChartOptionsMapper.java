/*
 * Configures the horizontal bar chart mapper: all constructor arguments go to the axis-chart
 * superclass, and the class supplies the HORIZ_BAR type and the bar series label.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

public class HorizontalBarChartOptionsMapper extends
		AMXAxisChartOptionsMapper<ChartOptions> {

	public HorizontalBarChartOptionsMapper(final BindOperationType opType,
			final Widget<ChartOptions> widget,
			final CreatorParams<ChartOptions> params,
			final IBindCommand bindCommand) {
		// Takes a Widget rather than the ILegacyWidget used by the other mappers here and passes
		// it unchanged to the superclass.
		super(opType, widget, params, bindCommand);
	}


	@Override
	protected ChartType getType() {
		return ChartType.HORIZ_BAR;
	}

	@Override
	protected String getSeriesLabel() {
		// The text is the barGraph_seriesLabel value that NLS loads into ChartOptionResources.
		return ChartOptionResources.barGraph_seriesLabel;
	}

}
