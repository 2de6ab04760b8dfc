/*
 * Maps bubble chart settings between the ScatterChartOptions pattern and an
 * IBubbleChartOptionsModel built as a BubbleChartOptionsModel of type BUBBLE. When an existing
 * chart is edited, initModel reads the pattern's marker color and shape attributes to decide
 * whether the model starts in automatic mode. updateOptions writes the marker choice back, or
 * clears it, before the superclass update runs. validateModel checks the x, y and size data points
 * and then either the color/shape pair or the tooltip/color fields, and falls back to the
 * duplicate-value check.
 */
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
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IBubbleChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BubbleChartOptionsMapper extends AMXChartOptionsMapper<ScatterChartOptions> {

	public BubbleChartOptionsMapper(final BindOperationType opType,
			final ILegacyWidget<ScatterChartOptions> widget,
			final CreatorParams<ScatterChartOptions> params,
			final IBindCommand bindCommand) {
		super(opType, widget, params, bindCommand);
	}

	@Override
	public IBubbleChartOptionsModel getModel() {
		// Narrows the superclass model; the cast throws ClassCastException if the stored model is
		// not an IBubbleChartOptionsModel.
		return (IBubbleChartOptionsModel) super.getModel();
	}

	@Override
	protected IBubbleChartOptionsModel createModel(final ChartType type,
			final ICreatorPresentation creatorPresentation,
			final List<AttributeDefinition> attrDefs) {
		return new BubbleChartOptionsModel(type, creatorPresentation, attrDefs,
				getDocument());
	}

	@Override
	protected ChartType getType() {
		return ChartType.BUBBLE;
	}

	@Override
	protected boolean isNonDataItemsOrderedFirst() {
		return true;
	}

	@Override
	protected void initModel(final IChartOptionsModel model) {
		super.initModel(model);

		// Runs only for non-CREATE operations; on CREATE the model keeps its current flag, which
		// defaults to true in BubbleChartOptionsModel.
		if (getBindingContextType() != BindOperationType.CREATE) {
			// Check if the marker color and shape has been set, i.e. have they
			// been automatically assigned or set-by-hand.
			String color = getPatternOptions().getMarkerColorAttribute();
			// Blank or whitespace-only attributes count as unset, so " " becomes null. Automatic
			// mode results only when both are unset: color "Dept" with a blank shape gives manual
			// mode.
			if (color != null && color.trim().length() == 0) {
				color = null;
			}
			String shape = getPatternOptions().getMarkerShapeAttribute();
			if (shape != null && shape.trim().length() == 0) {
				shape = null;
			}
			// at this point we have all the information for init model
			((IBubbleChartOptionsModel) model)
					.setAutomaticallyAssigned(color == null && shape == null);
		}
	}

	@Override
	public void updateOptions() {
		// Manual mode needs non-null getMarkerColor and getMarkerShape, because getName is called
		// on both; validateModel's colorShapeValueRequired check rejects a model where either is
		// null.
		if (!getModel().isAutomaticallyAssigned()) {
			// color and shape value is set by hand
			getPatternOptions().setMarkerColorAttribute(
					getModel().getMarkerColor().getName());
			getPatternOptions().setMarkerShapeAttribute(
					getModel().getMarkerShape().getName());
		} else {
			// color and shape fields have been automatically assigned
			getPatternOptions().setMarkerColorAttribute(null);
			getPatternOptions().setMarkerShapeAttribute(null);
		}
		// The superclass update runs after the marker attributes are set.
		super.updateOptions();
	}

	@Override
	public IStatus validateModel() {
		// Name/value-pair models skip every bubble-specific check and go straight to the duplicate
		// check.
		if (!getModel().isNameValuePair()) {
			List<EdgeItemContext> groups = getModel().getGroupsItemContexts();
			// Needs at least two groups, with numeric x and y points. The checks run in order and
			// the first failure is returned.
			if (groups == null || groups.size() < 2
					|| getModel().getXAxisDataPoint() == null
					|| !getModel().getXAxisDataPoint().isNumeric()
					|| getModel().getYAxisDataPoint() == null
					|| !getModel().getYAxisDataPoint().isNumeric()) {
				final String message = ChartOptionResources.error_xyAxisDataPoints;
				return new Status(IStatus.ERROR,
						"oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
			}
			// The size point is also required and must be numeric; getSize returns null unless a
			// size index was found or set.
			if (getModel().getSize() == null
					|| !getModel().getSize().isNumeric()) {
				final String message = ChartOptionResources.bubbleGraph_sizeDataError;
				return new Status(IStatus.ERROR,
						"oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
			}
			if (!getModel().isAutomaticallyAssigned()) {
				List<EdgeItemContext> series = getModel()
						.getSeriesItemContexts();
				// Manual mode needs exactly two series entries, color in slot 0 and shape in slot
				// 1; one or three entries fail.
				if (series == null || series.size() != 2
						|| getModel().getMarkerColor() == null
						|| getModel().getMarkerShape() == null) {
					final String message = ChartOptionResources.colorShapeValueRequired;
					return new Status(IStatus.ERROR,
							"oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
				}
			} else {
				List<EdgeItemContext> toolTips = getModel().getTooltips();
				List<EdgeItemContext> colors = getModel().getColors();

				// Automatic mode needs at least one tooltip or color entry, and a null list counts
				// as zero. For example, 0 tooltips plus 0 colors gives the bubbleColorOrMarker
				// error.
				int toolTipLength = toolTips != null ? toolTips.size() : 0;
				int colorLength = colors != null ? colors.size() : 0;
				if (toolTipLength + colorLength == 0) {
					final String message = ChartOptionResources.bubbleChart_error_bubbleColorOrMarker;
					return new Status(IStatus.ERROR,
							"oracle.eclipse.tools.adf.dtrt.mobile.v23", message);
				}

			}

		}
		// Reached for name/value-pair models or when every bubble check passes.
		return getDuplicateValueError();
	}

}
