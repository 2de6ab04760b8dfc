/*
 * Configures the combo chart mapper: every constructor argument goes unchanged to the axis-chart
 * superclass, and the class supplies only the COMBO chart type and the combo series label.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

public class ComboChartOptionsMapper extends
		AMXAxisChartOptionsMapper<ChartOptions> {

	public ComboChartOptionsMapper(final BindOperationType opType,
			final ILegacyWidget<ChartOptions> widget,
			final CreatorParams<ChartOptions> params,
			final IBindCommand bindCommand) {
		super(opType, widget, params, bindCommand);
	}


	@Override
	protected ChartType getType() {
		return ChartType.COMBO;
	}

	@Override
	protected String getSeriesLabel() {
		// Text comes from the comboGraph_seriesLabel key of the NLS bundle.
		return ChartOptionResources.comboGraph_seriesLabel;
	}


}
