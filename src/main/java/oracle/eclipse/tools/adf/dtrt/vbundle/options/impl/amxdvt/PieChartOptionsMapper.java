package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/** 
 * Pie chart binding options mapper
 */
public class PieChartOptionsMapper extends AMXAxisChartOptionsMapper<ChartOptions> {

  /** instance constructor */
  public PieChartOptionsMapper(BindOperationType bindingContextType,
                               ILegacyWidget<ChartOptions> legacyWidget,
                               CreatorParams<ChartOptions> creatorParams,
                               IBindCommand bindingCommand) {
    // All mapping state is held by the base mapper; the pie mapper only swaps in its own model,
    // labels and validation.
    super(bindingContextType, legacyWidget, creatorParams, bindingCommand);
  }


  @Override
  protected IChartOptionsModel createModel(ChartType type,
                                           ICreatorPresentation creatorPresentation,
                                           List<AttributeDefinition> attrDefs) {
    // The pie model reports that its data is not held on the series, which changes how the base
    // mapper reads the data points.
    return new PieChartOptionsModel(type, creatorPresentation, attrDefs, getDocument());
  }

  @Override
  protected ChartType getType() {
    return ChartType.PIE;
  }

  @Override
  protected String getSeriesLabel() {
    return ChartOptionResources.pieChart_seriesLabel;
  }

  @Override
  protected String getGroupsLabel() {
    return ChartOptionResources.pieChart_GroupsLabel;
  }

  /** validate the existence of a values data point */
  @Override
  public IStatus validateModel() {
    // run the base class validation first
    IStatus toReturn = super.validateModel();
    
    // keep the base status when it is not OK or a series data point is specified
    if ( (toReturn!=null && toReturn.getSeverity()!=IStatus.OK) ||
         (getModel().getSeriesItemContexts()!=null && !getModel().getSeriesItemContexts().isEmpty())) {
      // A failing base status is returned as is; otherwise a non-empty series list passes.
      return toReturn;
    }
    String message = ChartOptionResources.error_missingAttributeDataPoint;
    // The series label is bound into the message, so the error names the data point the user must
    // fill in.
    message = NLS.bind(message, getSeriesLabel());
    // The base status passed here, so only the missing data point error is reported.
    return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
  }
}
