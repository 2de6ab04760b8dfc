package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ScatterChartOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IScatterChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Scatter chart binding options mapper
 */
public class ScatterChartOptionsMapper extends AMXAxisChartOptionsMapper<ScatterChartOptions> {

  /** instance constructor */
  public ScatterChartOptionsMapper(BindOperationType bindingContextType, ILegacyWidget<ScatterChartOptions> legacyWidget,
                                   CreatorParams<ScatterChartOptions> creatorParams, IBindCommand bindingCommand) {
    super(bindingContextType, legacyWidget, creatorParams, bindingCommand);
  }
  
  /** indicate that non-data items are ordered before data items */
  @Override
  protected boolean isNonDataItemsOrderedFirst() {
    // Returning true tells the base mapper to place the non-data items ahead of the data items
    // when it orders them.
    return true;
  }

  /** create the model */
  @Override
  protected IScatterChartOptionsModel createModel(ChartType type,
                                                  ICreatorPresentation creatorPresentation,
                                                  List<AttributeDefinition> attrDefs) {
    return new ScatterChartOptionsModel(type, creatorPresentation, attrDefs, getDocument());
  }
  
  /** return model as IScatterChartOptionsModel */
  @Override
  public IScatterChartOptionsModel getModel() {
    // The cast holds because createModel always builds a ScatterChartOptionsModel.
    return (IScatterChartOptionsModel)super.getModel();
  }

  /** return the chart type "scatter" */
  @Override
  protected ChartType getType() {
    return ChartType.SCATTER;
  }

  /** set the value of automaticallyAssigned for edit mode */
  @Override
  protected void initModel(IChartOptionsModel model) {
    super.initModel(model);
    
    // when in edit mode, if markerColorAttribute and/or marker shapeAttribute attributes are located, they indicate
    // the user explicitly set custom marker type values, so indicate that the option for such is NOT automatically
    // assigned
    if (getBindingContextType()!=BindOperationType.CREATE) {
      // A blank or whitespace-only attribute counts as unset, the same as null.
      String color = getPatternOptions().getMarkerColorAttribute();
      if (color==null || color.trim().length()==0) {
        color = null;
      }
      String shape = getPatternOptions().getMarkerShapeAttribute();
      if (shape==null || shape.trim().length()==0) {
        shape = null;
      }
      ((IScatterChartOptionsModel)model).setAutomaticallyAssigned(color==null && shape==null);
    }
  }

  /** validate the data points for a single possible X Y point and apply any advanced marker validations */
  @Override
  public IStatus validateModel() {
    // The groups list holds the X and Y points followed by any tooltips, so fewer than two entries
    // cannot hold both axes.
    List<EdgeItemContext> groups = getModel().getGroupsItemContexts();
    // the model must have a group list containing two numeric data points
    if (groups == null || groups.size() < 2 || getModel().getXAxisDataPoint() == null ||
        !getModel().getXAxisDataPoint().isNumeric() || getModel().getYAxisDataPoint() == null || !getModel()
                                                                                                     .getYAxisDataPoint()
                                                                                                     .isNumeric()) {
      String message = ChartOptionResources.error_xyAxisDataPoints;
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
    }
    
    // when NOT "automatic assignment", both marker color and marker shape are required
    if (!getModel().isAutomaticallyAssigned()) {
      List<EdgeItemContext> series = getModel().getSeriesItemContexts();
      // Exactly two series entries are required, color first and shape second, matching how the
      // model stores them.
      if (series == null || series.size() != 2 || getModel().getMarkerColor() == null ||
          getModel().getMarkerShape() == null) {
        String message = ChartOptionResources.colorShapeValueRequired;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
      }
    } else {
      // in "automatic assignment", at least one marker type or ToolTip data point is required
      List<EdgeItemContext> toolTips = getModel().getMarkerTooltips();
      List<EdgeItemContext> markerTypes = getModel().getMarkerTypes();
      int toolTipLength = toolTips == null ? 0 : toolTips.size();
      int colorLength = markerTypes == null ? 0 : markerTypes.size();
      // Tooltips and marker types are added together, so one entry of either kind is enough to
      // pass.
      if (toolTipLength + colorLength == 0) {
        String message = ChartOptionResources.scatterChart_error_markerTypeMarkerTooltip;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
      } 
    }
    // check for duplicated values
    return getDuplicateValueError();
  }

  /** update options */
  @Override
  public void updateOptions() {
    // update the markerColorAttribute and markerShapeAttribute conditionally based on whether marker assignment is 
    // automatic or not
    if (!getModel().isAutomaticallyAssigned()) {
      // These calls rely on validateModel having passed, since a null color or shape would fail
      // here.
      getPatternOptions().setMarkerColorAttribute(getModel().getMarkerColor().getName());
      getPatternOptions().setMarkerShapeAttribute(getModel().getMarkerShape().getName());
    } else {
      // Clearing both attributes lets a later edit session detect automatic assignment again.
      getPatternOptions().setMarkerColorAttribute(null);
      getPatternOptions().setMarkerShapeAttribute(null);
    }      
    // The marker attributes are written first so that the base update runs with the final pattern
    // options.
    super.updateOptions();
  }

  
  /** return the series label (not used)*/
  @Override
  protected String getSeriesLabel() {
    // Scatter charts read their series as marker types, so no series label is provided.
    return null;
  }

}
