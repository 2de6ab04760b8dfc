// Stand-in for the outside ADF design-time view-binding library (no registry serves it): GaugeDataMap
package oracle.adfdtinternal.model.dvt.objects;

public class GaugeDataMap {
}
