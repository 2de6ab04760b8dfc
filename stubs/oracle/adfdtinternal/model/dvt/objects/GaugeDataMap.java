// Stand-in for the outside ADF DVT design-time model library (no registry serves it): GaugeDataMap
package oracle.adfdtinternal.model.dvt.objects;

import oracle.adfdt.model.objects.BaseElementObject;

/**
 * The data map of a gauge binding: the element telling which attributes give the gauge's metric,
 * minimum, maximum and thresholds.
 */
public class GaugeDataMap extends BaseElementObject {
    /** Local name of the data map element. */
    public static final String TAG = "gaugeDataMap";
}
