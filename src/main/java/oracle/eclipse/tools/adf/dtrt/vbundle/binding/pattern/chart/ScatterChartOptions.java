/*
 * Keeps a scatter chart's marker color and marker shape attribute names in the inherited property
 * storage, with each setter and getter pair sharing one key constant.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

public class ScatterChartOptions extends ChartOptions implements IScatteredChartOptions {
	private static final String MARKER_COLOR_ATTRIBUTE = "markerColorAttribute";
	private static final String MARKER_SHAPE_ATTRIBUTE = "markerShapeAttribute";
	
	@Override
	public void setMarkerColorAttribute(String name) {
		setProperty(MARKER_COLOR_ATTRIBUTE, name);
	}
	@Override
	public String getMarkerColorAttribute() {
		return getProperty(MARKER_COLOR_ATTRIBUTE);
	}
	@Override
	public void setMarkerShapeAttribute(String name) {
		setProperty(MARKER_SHAPE_ATTRIBUTE, name);
	}
	@Override
	public String getMarkerShapeAttribute() {
		return getProperty(MARKER_SHAPE_ATTRIBUTE);
	}

}
