// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TreemapModelProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

public abstract class TreemapModelProvider extends DvtBaseProvider {
}
