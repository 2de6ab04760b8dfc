/*
 * One threshold of a gauge: its index, text, maximum value and fill color.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * One threshold of a gauge.
 */
public interface IGaugeThreshold {

    int getIndex();

    String getText();

    void setText(String text);

    String getMaxValue();

    void setMaxValue(String maxValue);

    String getFillColor();

    void setFillColor(String fillColor);

    boolean isMaxThreshold();
}
