/*
 * Specializes the axis chart options mapper for line charts by returning the LINE chart type and
 * the line graph series label, while the constructor passes all four of its arguments unchanged to
 * the base class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

/**
 * Line chart binding options mapper
 */
public class LineChartOptionsMapper extends AMXAxisChartOptionsMapper<ChartOptions> {
  public LineChartOptionsMapper(BindOperationType bindingContextType, ILegacyWidget<ChartOptions> legacyWidget,
                                CreatorParams<ChartOptions> creatorParams, IBindCommand bindingCommand) {
    super(bindingContextType, legacyWidget, creatorParams, bindingCommand);
  }

  /**
   * Each sibling mapper overrides this same method: the pie and scatter mappers return PIE and
   * SCATTER here.
   */
  @Override
  protected ChartType getType() {
    return ChartType.LINE;
  }

  @Override
  protected String getSeriesLabel() {
    return ChartOptionResources.lineGraph_seriesLabel;
  }
}
