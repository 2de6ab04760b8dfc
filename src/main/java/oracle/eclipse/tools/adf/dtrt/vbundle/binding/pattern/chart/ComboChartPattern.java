/*
 * Axis chart pattern that differs only in naming the created element after the combo chart type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

public class ComboChartPattern extends AxisChartPattern {

    @Override
    protected String getLocalName(CreatorParams<ChartOptions> params) {
        return ChartType.COMBO.toString();
    }
}
