/*
 * Get and set the attribute names held for marker colour and marker shape in scatter-style chart
 * options.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

public interface IScatteredChartOptions {

    public void setMarkerColorAttribute(String markerColorAttribute);

    public String getMarkerColorAttribute();

    public void setMarkerShapeAttribute(String markerShapeAttribute);

    public String getMarkerShapeAttribute();
}
