/*
 * Keeps a bubble chart's field choices in two inherited lists. In the groups list, three indexes
 * mark the x, y and size points and every other entry is a tooltip. In the series list, a flag
 * records whether slot 0 is a marker color, and the marker shape follows it. setGroupsItemContexts
 * recomputes the indexes from the first run of numeric, non-text groups. Each per-field setter
 * copies the list, inserts or replaces one entry, shifts later indexes and passes the copy to the
 * superclass setter directly, so the indexes are not recomputed. The automatic-assignment flag is
 * set and read by the mapper.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.ArrayList;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IBubbleChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * The model for Bubble
 */
class BubbleChartOptionsModel extends AMXChartOptionsModel implements
		IBubbleChartOptionsModel {

	/**
	 * -1 means the field is absent; otherwise the value indexes into getGroupsItemContexts().
	 */
	private int _xAxisDataPointIndex = -1;
	private int _yAxisDataPointIndex = -1;
	private int _sizeValueIndex = -1;
	/**
	 * Starts in automatic mode until setAutomaticallyAssigned changes it.
	 */
	private boolean _isAutoAssign = true;
	/**
	 * When true, the color is series slot 0 and the shape is slot 1; when false, any shape sits in
	 * slot 0.
	 */
	private boolean _markerColorSet;

	/**
	 * Constructor.
	 */
	public BubbleChartOptionsModel(final ChartType type,
			final ICreatorPresentation creatorPresentation,
			final List<AttributeDefinition> attributes, final IDocument document) {
		super(type, creatorPresentation, attributes, document);
	}

	@Override
	public boolean isDataOnSeries() {
		return false;
	}

	@Override
	public void setSeriesItemContexts(final List<EdgeItemContext> series) {
		// bubble graph does not use series by default, if set, then
		// it has a marker color field
		_markerColorSet = false;
		// Any non-empty list sets the flag, so a one-item list passed here is read as the color,
		// not the shape.
		if (series != null && !series.isEmpty()) {
			_markerColorSet = true;
		}
		super.setSeriesItemContexts(series);
	}

	@Override
	public void setGroupsItemContexts(List<EdgeItemContext> groups) {
		_xAxisDataPointIndex = -1;
		_yAxisDataPointIndex = -1;

		_sizeValueIndex = -1;
		if (groups != null && !groups.isEmpty()) {
			EdgeItemContext item;
			for (int index = 0; index < groups.size(); index++) {
				item = groups.get(index);
				// The first numeric, non-text group becomes x; y and size are assigned only if the
				// next one and two entries also qualify. [Name, Sales, Profit, Units] gives x=1,
				// y=2, size=3; [Sales, Name, Units] gives x=0, y=-1, size=2.
				if (item.isNumeric() && !item.isTreatAsText()) {
					this._xAxisDataPointIndex = index;
					if (_xAxisDataPointIndex + 1 < groups.size()) {
						item = groups.get(_xAxisDataPointIndex + 1);
						if (item.isNumeric() && !item.isTreatAsText()) {
							this._yAxisDataPointIndex = _xAxisDataPointIndex + 1;
						}
					}
					if (_xAxisDataPointIndex + 2 < groups.size() ) {
						item = groups.get(_xAxisDataPointIndex + 2);
						if (item.isNumeric() && !item.isTreatAsText()) {
							this._sizeValueIndex = _xAxisDataPointIndex + 2;
						}
					}
					// Stops after the first qualifying group, so later numeric runs are ignored.
					break;
				}
			}
		}

		super.setGroupsItemContexts(groups);
	}

	@Override
	public void resetData() {
		// Clearing series resets _markerColorSet to false; clearing groups resets all three
		// indexes to -1.
		setSeriesItemContexts(null);
		setGroupsItemContexts(null);
	}

	@Override
	public EdgeItemContext getXAxisDataPoint() {
		List<EdgeItemContext> groups = getGroupsItemContexts();
		// An index past the end of the list yields null rather than an exception.
		if (_xAxisDataPointIndex >= 0 && _xAxisDataPointIndex < groups.size())
			return groups.get(_xAxisDataPointIndex);
		return null;
	}

	
	public void setXAxisDataPoint(final EdgeItemContext dataPoint) {
		// A non-numeric point is ignored without effect; null is accepted and stored in the slot.
		if (dataPoint == null || dataPoint.isNumeric()) {
            List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
			// With no x yet, the point goes in at 0 and existing y and size indexes shift up one.
			// For example, y=0, size=1 becomes x=0, y=1, size=2.
			if (_xAxisDataPointIndex < 0) {
				// range starts from 0.
				this._xAxisDataPointIndex = 0;
				groups.add(_xAxisDataPointIndex, dataPoint);
				if (this._yAxisDataPointIndex >= 0)
					this._yAxisDataPointIndex++;
				if (this._sizeValueIndex >= 0)
					this._sizeValueIndex++;
			} else
				groups.set(_xAxisDataPointIndex, dataPoint);
			// Uses the super setter so the adjusted indexes are not recomputed by this class's
			// override.
			super.setGroupsItemContexts(groups);
		}
	}

	@Override
	public EdgeItemContext getYAxisDataPoint() {
		List<EdgeItemContext> groups = getGroupsItemContexts();
		if (_yAxisDataPointIndex >= 0 && _yAxisDataPointIndex < groups.size())
			return groups.get(_yAxisDataPointIndex);
		return null;
	}

	
	public void setYAxisDataPoint(final EdgeItemContext dataPoint) {
        List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
		// A new y goes right after x, or at 0 without x, and size shifts up if present. For
		// example, x=0, size=1 becomes y=1, size=2. No numeric check is made here.
		if (_yAxisDataPointIndex < 0) {
			this._yAxisDataPointIndex = this._xAxisDataPointIndex < 0 ? 0
					: this._xAxisDataPointIndex + 1;
			if (this._sizeValueIndex >= 0)
				this._sizeValueIndex++;
			groups.add(_yAxisDataPointIndex, dataPoint);
		} else
			groups.set(this._yAxisDataPointIndex, dataPoint);
		super.setGroupsItemContexts(groups);
	}

	@Override
	public EdgeItemContext getSize() {
		List<EdgeItemContext> groups = getGroupsItemContexts();
		if (_sizeValueIndex >= 0 && _sizeValueIndex < groups.size())
			return groups.get(_sizeValueIndex);
		return null;
	}

	
	public void setSize(final EdgeItemContext dataValue) {
        List<EdgeItemContext> groups = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
		if (this._sizeValueIndex < 0) {
			// A new size goes after y, else after x, else at 0; only unindexed tooltips shift.
			this._sizeValueIndex = this._yAxisDataPointIndex >= 0 ?
					this._yAxisDataPointIndex + 1 :
					(this._xAxisDataPointIndex >= 0 ? this._xAxisDataPointIndex + 1 : 0);
			groups.add(_sizeValueIndex, dataValue);
		} else
			groups.set(_sizeValueIndex, dataValue);
		super.setGroupsItemContexts(groups);
	}
	
	@Override
	public List<EdgeItemContext> getColors() {
		// Returns the whole series list, including any marker color and shape entries.
		return getSeriesItemContexts();
	}

	
	public void setColors(final List<EdgeItemContext> itemContexts) {
		setSeriesItemContexts(itemContexts);
	}

	@Override
	public List<EdgeItemContext> getTooltips() {
		// Removes entries by index from a copy: size first, then y, then x. With ascending
		// indexes, each removal leaves the lower ones valid, so [X,Y,S,T1,T2] becomes [T1,T2].
		List<EdgeItemContext> tooltip = new ArrayList<EdgeItemContext>(getGroupsItemContexts());
		if (this._sizeValueIndex >= 0)
			tooltip.remove(_sizeValueIndex);
		if (this._yAxisDataPointIndex >= 0)
			tooltip.remove(_yAxisDataPointIndex);
		if (this._xAxisDataPointIndex >= 0)
			tooltip.remove(_xAxisDataPointIndex);
		return tooltip;
	}

	
	public void setTooltips(final List<EdgeItemContext> itemContexts) {
		// Rebuilds groups as x, y and size, renumbered from 0, followed by the new tooltips; old
		// tooltips are dropped. For example, [T,X,Y] with x=1, y=2 and new tooltip U becomes
		// [X,Y,U] with x=0, y=1.
		List<EdgeItemContext> oldGroups = getGroupsItemContexts();
        List<EdgeItemContext> newGroups = new ArrayList<EdgeItemContext>();
        if (this._xAxisDataPointIndex >= 0) {
        	newGroups.add(oldGroups.get(_xAxisDataPointIndex));
        	this._xAxisDataPointIndex = 0;
        }
        if (this._yAxisDataPointIndex >= 0) {
        	newGroups.add(oldGroups.get(_yAxisDataPointIndex));
        	this._yAxisDataPointIndex = this._xAxisDataPointIndex < 0 ? 0 
        			: this._xAxisDataPointIndex + 1;
        }
        if (this._sizeValueIndex >= 0) {			
        	newGroups.add(oldGroups.get(_sizeValueIndex));
        	this._sizeValueIndex = this._yAxisDataPointIndex >= 0 ? 
        			this._yAxisDataPointIndex + 1 : 
        			(this._xAxisDataPointIndex >= 0 ? this._xAxisDataPointIndex + 1 : 0 );
        }
        if (itemContexts != null && !itemContexts.isEmpty()) {
			newGroups.addAll(itemContexts);
        }
        super.setGroupsItemContexts(newGroups);
	}

	@Override
	public EdgeItemContext getMarkerColor() {
		List<EdgeItemContext> series = getSeriesItemContexts();
		if (_markerColorSet && !series.isEmpty()) {
			return series.get(0);
		}
		return null;
	}

	public void setMarkerColor(final EdgeItemContext dataValue) {
        List<EdgeItemContext> series = new ArrayList<EdgeItemContext>(getSeriesItemContexts());
		if (dataValue == null) {
			if (!_markerColorSet)
				return;
			// Removing the color lets a shape in slot 1 slide to slot 0, where getMarkerShape
			// looks once the flag is false.
			series.remove(0);
			_markerColorSet = false;
		} else {
			if (_markerColorSet)
				series.set(0, dataValue);
			else {
				_markerColorSet = true;
				// Inserting at 0 pushes an existing shape from slot 0 to slot 1, matching
				// getMarkerShape's lookup when the flag is set.
				series.add(0, dataValue);
			}
		}
		// Bypasses the override, which would set the flag from list emptiness rather than from the
		// change just made.
		super.setSeriesItemContexts(series);
	}
	
	@Override
	public EdgeItemContext getMarkerShape() {
		List<EdgeItemContext> series = getSeriesItemContexts();
		if (_markerColorSet) {
			return series.size() > 1 ? series.get(1) : null;
		} else {
			return series.isEmpty() ? null : series.get(0);
		}
	}

	public void setMarkerShape(final EdgeItemContext dataValue) {
		List<EdgeItemContext> series = new ArrayList<EdgeItemContext>(getSeriesItemContexts());

		if (dataValue == null) {
			// Which slot is removed depends on the flag: slot 1 with a color, slot 0 without.
			if (_markerColorSet && series.size() > 1)
				series.remove(1);
			else if (!_markerColorSet && series.size() > 0)
				series.remove(0);
		} else {
			if (_markerColorSet) {
				// With a color but fewer than two entries, the shape is appended, so [Color]
				// becomes [Color, Shape].
				if (series.size() < 2)
					series.add(dataValue);
				else {
					series.set(1, dataValue);
				}
			} else {
				if (series.isEmpty())
					series.add(dataValue);
				else
					series.set(0, dataValue);
			}
		}
		// The super setter keeps _markerColorSet unchanged; the override would set it for any
		// non-empty list and make a lone shape read as the color.
		super.setSeriesItemContexts(series);
	}

	
	@Override
	public boolean isAutomaticallyAssigned() {
		return _isAutoAssign;
	}

	@Override
	public void setAutomaticallyAssigned(final boolean isAutoAssign) {
		this._isAutoAssign = isAutoAssign;
	}

}
