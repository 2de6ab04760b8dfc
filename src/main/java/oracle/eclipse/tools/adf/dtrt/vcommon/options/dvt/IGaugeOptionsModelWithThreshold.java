package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * Options model of the gauges that show thresholds.
 */
public interface IGaugeOptionsModelWithThreshold extends ICommonGaugeOptionsModel {

    List<IGaugeThreshold> getGaugeThresholds();

    /**
     * isMax marks the new threshold as the maximum one. See IGaugeThreshold.isMaxThreshold.
     */
    IGaugeThreshold createGaugeThreshold(boolean isMax);

    void removeGaugeThreshold(IGaugeThreshold threshold);
}
