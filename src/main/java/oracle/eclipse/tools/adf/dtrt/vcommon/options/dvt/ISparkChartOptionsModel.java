/*
 * Declares the spark chart options: a value and a float value as strings, read-only area, bar and
 * floating-bar flags, a settable presentation layout, and a resetData operation.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;

/**
 * Options model of the spark chart.
 */
public interface ISparkChartOptionsModel {

    String getValue();

    void setValue(String value);

    String getFloatValue();

    void setFloatValue(String floatValue);

    boolean isArea();

    boolean isBar();

    boolean isFloatingBar();

    IPresentationLayout getPresentationLayout();

    void setPresentationLayout(IPresentationLayout presentationLayout);

    void resetData();
}
