/*
 * Validates the options model of axis-based charts before binding. validateModel takes the data
 * edge (series or groups, as chosen by the model's isDataOnSeries flag) and checks three things in
 * turn: the edge holds no non-numeric items, it has at least one numeric item not treated as text,
 * and no attribute name repeats across both edges. Subclasses supply the series label used in
 * messages, and the groups label defaults to a resource string. validateItem is a small integer
 * state machine that a caller feeds one edge item at a time.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public abstract class AMXAxisChartOptionsMapper<O extends ChartOptions>
  extends AMXChartOptionsMapper<O>
{
  public AMXAxisChartOptionsMapper(BindOperationType opType,
                            ILegacyWidget<O> widget,
                            CreatorParams<O> params,
                            IBindCommand bindCommand)
  {
    super(opType, widget, params,bindCommand);
  }
  
  @Override
  public IStatus validateModel()
  {
    // The item-type check runs first, and any ERROR ends validation at once. A null or non-error
    // status falls through to the data-point check.
    IStatus status = validateSeriesAndGroups(getModel());
    if (status!=null && status.getSeverity()==IStatus.ERROR)
      return status;
    
    // Now validate with respect to the number of data points for the axis graphs
    final boolean dataIsOnSeries = getModel().isDataOnSeries();
    String dataEdgeLabel = null;
    List<EdgeItemContext> dataPointEdge = null;
    // The label chosen here is substituted into the missing-data-point message, so it must match
    // the edge whose items are counted.
    if (dataIsOnSeries)
    {
      dataEdgeLabel = getSeriesLabel();
      dataPointEdge = getModel().getSeriesItemContexts();
    }
    else
    {
      dataEdgeLabel = getGroupsLabel();
      dataPointEdge = getModel().getGroupsItemContexts();
    }

    // Requires at least one item that is numeric and not treated as text. For example, an edge
    // holding only two text attributes fails even though it is not empty.
    if (!(edgeHasDataItemCount(dataPointEdge, 1)))
    {
      String message = ChartOptionResources.error_missingNumericDataPoint;
      message = NLS.bind(message, dataEdgeLabel);
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
    }
      
    // A null result from the duplicate check means the model passed every test.
    return getDuplicateValueError();
  }
  
  /**
   * The label of the series edge. It fills the {1} placeholder of the text-on-data-edge message.
   */
  protected abstract String getSeriesLabel();
  
  /**
   * Subclasses may override this to give their groups edge a different name.
   */
  protected String getGroupsLabel()
  {
    return ChartOptionResources.axisGraph_groupsLabel;
  }
  
  /**
   * Only the edge flagged as the data edge is inspected; validateEdge returns null for the other
   * one. The series edge is checked first, and an error on it is returned without looking at
   * groups.
   */
  private IStatus validateSeriesAndGroups(IChartOptionsModel graphModel)
  {
    boolean dataOnSeries = graphModel.isDataOnSeries();
    
    IStatus status = validateEdge(graphModel.getSeriesItemContexts(),
                                  dataOnSeries);
    if (status!=null && status.getSeverity()==IStatus.ERROR)
      return status;
    
    return validateEdge(graphModel.getGroupsItemContexts(), !dataOnSeries);
  }
  
  private IStatus validateEdge(List<EdgeItemContext> edgeItemContexts,
                               boolean dataEdge)
  {
    // A null or empty edge is not reported here. A data edge with no data item is caught later by
    // edgeHasDataItemCount.
    if (edgeItemContexts==null || edgeItemContexts.isEmpty())
      return null;
  
    if (dataEdge)
      return validateTextItemOnData(edgeItemContexts);
    
    return null;
  }
  
  /**
   * Collects every item whose isNumeric is false, quoted and joined with SEPEARATOR. For example,
   * items A (numeric), B and C (text) give "B", "C" with the quotes, which selects the plural
   * message. Unlike the data-point count, treat-as-text is not consulted here.
   */
  protected IStatus validateTextItemOnData(List<EdgeItemContext> edgeItemContexts)
  {
    StringBuilder builder = new StringBuilder();
    for (EdgeItemContext item : edgeItemContexts)
    {
      if (!item.isNumeric())
      {
        // The separator goes only between names, so its presence later tells one name from
        // several.
        if (builder.length()!=0)
          builder.append(SEPEARATOR);
        builder.append("\"");
        builder.append(item.getName());
        builder.append("\"");
      }
    }
    
    if (builder.length()!=0)
    {
      String attributes = builder.toString();
      String message = null;
      if (attributes.contains(SEPEARATOR))
        message = ChartOptionResources.error_textAttributesOnDataEdge;
      else
        message = ChartOptionResources.error_textAttributeOnDataEdge;
      
      // The quoted names fill {0} and the series label fills {1}.
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                        NLS.bind(message, attributes, getSeriesLabel()));
    }
    
    return null;
  }
  
  
  /**
   * Returns the next state for one item. A null item, or one treated as text, counts as
   * non-numeric. Trace on a data edge with numeric, text, numeric items: START to NUMERIC to
   * NUMERIC_NON_NUMERIC to ERROR_SPLIT_EDGE. On a non-data edge, the first numeric item moves the
   * state straight to ERROR_SPLIT_EDGES. The two error states have no case, so once reached they
   * are returned unchanged.
   */
  protected int validateItem(int validationState, EdgeItemContext item, 
      boolean dataEdge)
  {
    int numericFlag = VALIDATE_OP_NON_NUMERIC;
    if (item!=null &&item.isNumeric() && !item.isTreatAsText())
      numericFlag = VALIDATE_OP_NUMERIC;
      
    switch (validationState)
    {
      case VALIDATE_STATE_START:
        if (numericFlag==VALIDATE_OP_NON_NUMERIC)
        {
          validationState = VALIDATE_STATE_NON_NUMERIC;
          break;
        }
        
        if (numericFlag==VALIDATE_OP_NUMERIC)
        {
          validationState = VALIDATE_STATE_NUMERIC;
          if (!dataEdge)
            validationState = VALIDATE_STATE_ERROR_SPLIT_EDGES;
        }
        break;
      
      case VALIDATE_STATE_NON_NUMERIC:
        if (numericFlag==VALIDATE_OP_NUMERIC)
        {
          validationState = VALIDATE_STATE_NON_NUMERIC_NUMERIC;
          if (!dataEdge)
            validationState = VALIDATE_STATE_ERROR_SPLIT_EDGES;          
        }
        break;
      
      case VALIDATE_STATE_NUMERIC:
        if (numericFlag==VALIDATE_OP_NON_NUMERIC)       
            validationState = VALIDATE_STATE_NUMERIC_NON_NUMERIC;
        break;
      
      case VALIDATE_STATE_NON_NUMERIC_NUMERIC:
        if (numericFlag==VALIDATE_OP_NON_NUMERIC) 
          validationState = VALIDATE_STATE_NUMERIC_NON_NUMERIC;
        break;
      
      case VALIDATE_STATE_NUMERIC_NON_NUMERIC:
        if (numericFlag==VALIDATE_OP_NUMERIC)
        {
          validationState = VALIDATE_STATE_ERROR_SPLIT_EDGE;
          if (!dataEdge)
            validationState = VALIDATE_STATE_ERROR_SPLIT_EDGES;          
        }
        break;
    }
      
    return validationState;
  }
  
  /**
   * A list shorter than the expected count fails without a loop. Otherwise the loop returns true
   * as soon as enough numeric, non-text items have been seen.
   */
  protected static boolean edgeHasDataItemCount(List<EdgeItemContext> edge, int expectedDataItemsCount)
  {
    if (edge==null || edge.size()<expectedDataItemsCount)
      return false;
    
    // counts the numeric items that are not treated as text
    int count = 0;
    for (EdgeItemContext item : edge)
    {
      if (item.isNumeric() && !item.isTreatAsText())
      {
        count++;
        if (count>=expectedDataItemsCount)
          return true;
      }
        
    }
 
    return false;
  }
  
  /**
   * States of validateItem. Values 5 and 6 are terminal errors: one means data items are split
   * within an edge, the other means a numeric item appears on a non-data edge.
   */
  private static final int VALIDATE_STATE_START = 0;
  private static final int VALIDATE_STATE_NON_NUMERIC = 1;
  private static final int VALIDATE_STATE_NUMERIC = 2;
  private static final int VALIDATE_STATE_NON_NUMERIC_NUMERIC = 3;
  private static final int VALIDATE_STATE_NUMERIC_NON_NUMERIC = 4;
  private static final int VALIDATE_STATE_ERROR_SPLIT_EDGE = 5;
  private static final int VALIDATE_STATE_ERROR_SPLIT_EDGES = 6;
    
  /**
   * Classification of a single item as fed into validateItem.
   */
  private static final int VALIDATE_OP_NON_NUMERIC = 0;
  private static final int VALIDATE_OP_NUMERIC = 1;
  
  /**
   * Joins quoted names, and also tells singular from plural in validateTextItemOnData.
   */
  private static final String SEPEARATOR = ", ";
}
