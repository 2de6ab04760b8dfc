package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.common.services.document.IDocument;

/** 
 * Pie Chart model.
 * 
 * @see IChartOptionsModel
 */
class PieChartOptionsModel extends AMXChartOptionsModel {

  /** instance constructor */
  public PieChartOptionsModel(ChartType type,
                              ICreatorPresentation creatorPresentation,
                              List<AttributeDefinition> attributes,
                              IDocument document) {
    // No pie state is added; the base model keeps the attributes, presentation and document.
    super(type, creatorPresentation, attributes, document);
  }

  /** pie chart data points are not held on the series */
  @Override
  public boolean isDataOnSeries() {
    // Returning false sends data points to the groups instead of the series for this chart type.
    return false;
  }

}
