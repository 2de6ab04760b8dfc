// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DvtBaseProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

public abstract class DvtBaseProvider extends DvtCoreProvider {
}
