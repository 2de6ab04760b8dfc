package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.ArrayList;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IScatterChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.common.services.document.IDocument;

/** 
 * Scatter Chart model.
 * 
 * @see IScatterChartOptionsModel
 */
class ScatterChartOptionsModel extends AMXChartOptionsModel implements IScatterChartOptionsModel {

  /**
   * This is compared with the presentation layout variation type in isPolar.
   */
  static final String VARIATION_TYPE_POLAR = "POLAR"; //$NON-NLS-1$
  
  
  // flag set true when marker types are assigned automatically
  private boolean _isAutoAssign = true;  
  // index of x axis data point within groups list (-1 when unassigned)
  private int _xAxisDataPointIndex = -1;
  // index of y axis data point within groups list (-1 when unassigned)
  private int _yAxisDataPointIndex = -1;
  // marker color flag set true when marker color is being used for marker assignment 
  private boolean _markerColorSet = false;
  
  
  /** instance constructor */
  public ScatterChartOptionsModel(ChartType type,
                                  ICreatorPresentation creatorPresentation,
                                  List<AttributeDefinition> attributes,
                                  IDocument document) {
    super(type, creatorPresentation, attributes, document);
  }

  /** scatter chart data points are held in the groups, not the series */
  @Override
  public boolean isDataOnSeries() {
    return false;
  }
  
  /** 
   * Override in order to determine if marker colors are being used, when NOT using "automatic assignment".
   * A series collection of more than one item marks the marker color as set.
   */
  @Override
  public void setSeriesItemContexts(List<EdgeItemContext> seriesItemContexts) {
    // The flag follows a series list of more than one item, so a single marker shape set here is
    // read as a shape.
    _markerColorSet = false;
    if (seriesItemContexts!=null && seriesItemContexts.size()>1) {
      _markerColorSet = true;
    }
    super.setSeriesItemContexts(seriesItemContexts);
  }

  /** 
   * Override in order to discover if xAxis and yAxis values are defined within the model. */
  @Override
  public void setGroupsItemContexts(List<EdgeItemContext> groupsItemContexts) {
    _xAxisDataPointIndex = -1;
    _yAxisDataPointIndex = -1;
    if (groupsItemContexts!=null && !groupsItemContexts.isEmpty()) {
      // find the 1st Numeric (but not treat as text) groups list entry; the y axis point is used only when the
      // entry directly after it is also Numeric (but not treat as text)
      int index=0;
      for (EdgeItemContext item : groupsItemContexts) {
        // Only a numeric entry not treated as text can serve as an axis point.
        if (item.isNumeric() && !item.isTreatAsText()) {
          _xAxisDataPointIndex = index;
          // The Y point must directly follow X; for numeric entries a, b the indexes are 0 and 1,
          // while a, text, b gives X 0 and no Y.
          if ((_xAxisDataPointIndex+1)<groupsItemContexts.size()) {
            item = groupsItemContexts.get(_xAxisDataPointIndex+1);
            if (item.isNumeric() && !item.isTreatAsText()) {
              _yAxisDataPointIndex = _xAxisDataPointIndex+1;
            }
          }
          // Only the first numeric entry is considered for X, even if a valid pair appears later
          // in the list.
          break;
        }
        index++;
      }
    }
    // The indexes are set before the base setter so that both always match the stored list.
    super.setGroupsItemContexts(groupsItemContexts);
  }  
  
  /** reset state */
  @Override
  public void resetData() {
    // The setters are called instead of clearing fields so that the marker flag and axis indexes
    // reset as well.
    setSeriesItemContexts(null);
    setGroupsItemContexts(null);
    _isAutoAssign = true;
  }
  
  /** return an x axis data point */
  @Override
  public EdgeItemContext getXAxisDataPoint() {
    List<EdgeItemContext> groups = getGroupsItemContexts();
    // The upper bound check keeps a stale index from reading past a shorter list.
    if (_xAxisDataPointIndex>=0 && _xAxisDataPointIndex<groups.size()) {
      return groups.get(_xAxisDataPointIndex);
    }
    return null;
  }

  /** set an x axis data point */
  public void setXAxisDataPoint(EdgeItemContext itemContext) {
    // A non-numeric point is ignored without notice, while a null point is still stored.
    if (itemContext!=null && !itemContext.isNumeric()) {
      return;
    }    
    List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
    
    // if there is currently no assigned index, add the item x to the front of the list
    if (_xAxisDataPointIndex<0) {
      _xAxisDataPointIndex = 0;
      // Inserting at the front moves every later entry by one, so the Y index is shifted to keep
      // pointing at the same item.
      groups.add(_xAxisDataPointIndex, itemContext);
      // update the index for the y axis value
      if (_yAxisDataPointIndex>=0) {
        ++_yAxisDataPointIndex;
      }
    } else {
      // an xAxisIndex exists, so just replace the entry
      groups.set(_xAxisDataPointIndex, itemContext);
    }
    
    // The base setter is called directly because this class's own setter would recompute both
    // indexes from the list.
    super.setGroupsItemContexts(groups);
  }

  /** return a y axis data point */
  @Override
  public EdgeItemContext getYAxisDataPoint() {
    List<EdgeItemContext> groups = getGroupsItemContexts();
    if (_yAxisDataPointIndex>=0 && _yAxisDataPointIndex<groups.size()) {
      return groups.get(_yAxisDataPointIndex);
    }
    return null;
  }

  /** set a y axis data point */
  public void setYAxisDataPoint(EdgeItemContext itemContext) {
    List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
    // if no y point index is defined, determine the index to use based on whether an x point index exists
    if (_yAxisDataPointIndex<0) {
      // With X at index 2, Y is inserted at 3; with no X, Y goes to the front.
      _yAxisDataPointIndex = _xAxisDataPointIndex<0 ? 0 : _xAxisDataPointIndex+1;
      // An insert here does not shift X, because Y always goes after it.
      groups.add(_yAxisDataPointIndex, itemContext);
    } else {
      groups.set(_yAxisDataPointIndex, itemContext);
    }
    super.setGroupsItemContexts(groups);
  }
  
  /** get marker types (repackaged series data point) */
  @Override
  public List<EdgeItemContext> getMarkerTypes() {
    return getSeriesItemContexts();
  }
  
  /** set marker types (repackaged series data point) */
  public void setMarkerTypes(List<EdgeItemContext> markerTypes) {
    setSeriesItemContexts(markerTypes);
  }

  /** get marker color (represented as the 1st item in a two item series collection) */
  @Override
  public EdgeItemContext getMarkerColor() {
    List<EdgeItemContext> seriesList = getSeriesItemContexts();
    // A series entry alone is not a color; the flag must also be set.
    if (_markerColorSet && !seriesList.isEmpty()) {
      return seriesList.get(0);
    }
    return null;
  }
  
  /** set marker color (represented as the 1st item in a two item series collection) */
  public void setMarkerColor(EdgeItemContext dataPoint) {
    List<EdgeItemContext> seriesList = new ArrayList<EdgeItemContext>(getSeriesItemContexts());
    
    if (dataPoint == null) {
      if (!_markerColorSet) {
        return; // already not set
      }
      // remove the marker color at the 0 index
      seriesList.remove(0);
      _markerColorSet = false;
    } else {
      // color is set
      if (_markerColorSet) {
        seriesList.set(0, dataPoint);
      } else {
        _markerColorSet = true;
        // Inserting at the front moves any existing shape to index 1, its slot when a color is
        // present.
        seriesList.add(0, dataPoint);
      }
    }
    // The base setter is used so the flag set here is not recomputed from the list size.
    super.setSeriesItemContexts(seriesList);
  }

  /** get marker shape (represented as the 0 item in a single or the 1 item in a two item series collection) */
  @Override
  public EdgeItemContext getMarkerShape() {
    List<EdgeItemContext> seriesList = getSeriesItemContexts();
    if (_markerColorSet) {
      // With a color set but no shape yet, the list holds one entry and the result is null.
      return seriesList.size()>1 ? seriesList.get(1) : null;
    } 
    // when NOT color marker assignment, return the one item in the list
    return seriesList.isEmpty()  ? null : seriesList.get(0);
  }
  
  /** set marker shape (represented as the 0 item in a single or the 1 item in a two item series collection) */
  public void setMarkerShape(EdgeItemContext dataPoint) {
    List<EdgeItemContext> seriesList = new ArrayList<EdgeItemContext>(getSeriesItemContexts());
    
    
    if (dataPoint==null) {
      // attempting to remove data point
      if (_markerColorSet && seriesList.size()>1) {
        // the 2nd item exists and should be removed
        seriesList.remove(1);
      } else if (!_markerColorSet && seriesList.size()>0) {
        // the 0 item exists and should be removed
        seriesList.remove(0);
      }
    } else {
      // setting data point
      if (_markerColorSet) {
        // add the value to list in the 2nd position or replace existing data point at this position
        if (seriesList.size()<2) {
          // With a color present and fewer than two entries, appending puts the shape at index 1.
          seriesList.add(dataPoint);
        } else {
          seriesList.set(1, dataPoint);
        }
      } else {
        // add the value to list in the 0 position or replace existing data point at this position
        if (seriesList.isEmpty()) {
          seriesList.add(dataPoint);
        } else {
          seriesList.set(0, dataPoint);
        }
      }
    }
    super.setSeriesItemContexts(seriesList);
  }

  /** get marker tool tips (repackaged groups collection after removal of x and y data points) */
  @Override
  public List<EdgeItemContext> getMarkerTooltips() {
    List<EdgeItemContext> tooltips = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
    if (_yAxisDataPointIndex>=0) {
      // Y is removed before X because Y sits after X, so removing X first would move Y down one
      // slot.
      tooltips.remove(_yAxisDataPointIndex);
    }
    if (_xAxisDataPointIndex>=0) {
      tooltips.remove(_xAxisDataPointIndex);
    }
    return tooltips;
  }

  /** set marker tool tips (repackaged groups collection after removal of x and y data points) */
  public void setMarkerTooltips(List<EdgeItemContext> tooltips) {
   // The current groups are read before any index changes, since the old indexes locate X and Y in
   // this list.
   List<EdgeItemContext> oldGroups =  getGroupsItemContexts();
   List<EdgeItemContext> newGroups = new ArrayList<EdgeItemContext>();
   
   if (_xAxisDataPointIndex>=0) {
     newGroups.add(oldGroups.get(_xAxisDataPointIndex));
     // indicate that the xAxisDataPoint item is now the 0 index item
     _xAxisDataPointIndex = 0;
   }
   
   if (_yAxisDataPointIndex>=0) {
     newGroups.add(oldGroups.get(_yAxisDataPointIndex));
     // indicate that the yAxisDataPoint item is now the 1 index item (or 0 in the event there is no x axis item)
     _yAxisDataPointIndex = _xAxisDataPointIndex<0 ? 0 : _xAxisDataPointIndex+1;
   }
   
   if (tooltips!=null && !tooltips.isEmpty()) {
     // Tooltips always follow the axis points, matching what getMarkerTooltips strips off.
     newGroups.addAll(tooltips);
   }
   
   // The base setter keeps the X and Y indexes just assigned, even when the tooltips themselves
   // are numeric.
   super.setGroupsItemContexts(newGroups);
  }

  /** query the automatic marker type assignment state */
  @Override
  public boolean isAutomaticallyAssigned() {
    return _isAutoAssign;
  }

  /** set the automatic marker type assignment state */
  @Override
  public void setAutomaticallyAssigned(boolean isAutomaticallyAssigned) {
    _isAutoAssign = isAutomaticallyAssigned;
  }
  
  /** returns true if the chart type is POLAR (layout variationType "POLAR") */
  public boolean isPolar() {
    // A null layout counts as not polar.
    return getPresentationLayout() != null && VARIATION_TYPE_POLAR.equals(getPresentationLayout().getVariationType());
  }  
}
