/*
 * Chooses the element name for a horizontal bar chart by runtime version: the first runtime
 * version gets the separate horizontal bar chart type name, and any other version uses the name
 * returned by the parent bar chart pattern.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

public class HorizontalBarChartPattern extends BarChartPattern {

    @Override
    protected String getLocalName(CreatorParams<ChartOptions> params) {

        // the first runtime version uses a separate horizontal bar element name
        String runtimeVersion = CommonBinderHelper.getRuntimeVersion(params);
        if (DTRTvCommonUtil.isFirstRuntimeVersion(runtimeVersion)) {
            return ChartType.HORIZ_BAR.toString();
        }

        return super.getLocalName(params);
    }

}
