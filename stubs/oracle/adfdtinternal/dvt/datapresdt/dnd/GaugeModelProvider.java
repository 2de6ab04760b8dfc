// Stand-in for the outside ADF design-time view-binding library (no registry serves it): GaugeModelProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

public class GaugeModelProvider extends DvtCoreProvider {
}
