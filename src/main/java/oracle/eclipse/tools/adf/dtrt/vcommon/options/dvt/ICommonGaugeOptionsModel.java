package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;

/**
 * Options model shared by the gauges: metric, minimum and maximum attributes and the metric label.
 */
public interface ICommonGaugeOptionsModel {

    /**
     * Metric, minimum and maximum are held as strings, e.g. attribute names.
     */
    String getMetricValue();

    void setMetricValue(String value);

    String getMinValue();

    void setMinValue(String value);

    String getMaxValue();

    void setMaxValue(String value);

    /**
     * Read as showMetricLabel, without the usual is prefix; setShowMetricLabel sets it.
     */
    boolean showMetricLabel();

    void setShowMetricLabel(boolean showMetricLabel);

    IPresentationLayout getPresentationLayout();

    void setPresentationLayout(IPresentationLayout presentationLayout);

    /**
     * Clears the chosen data.
     */
    void resetData();
}
