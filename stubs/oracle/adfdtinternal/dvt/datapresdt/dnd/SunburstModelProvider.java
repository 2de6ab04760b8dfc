// Stand-in for the outside ADF design-time view-binding library (no registry serves it): SunburstModelProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

public abstract class SunburstModelProvider extends DvtBaseProvider {
}
