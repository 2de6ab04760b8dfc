// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ThematicMapModelProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

public abstract class ThematicMapModelProvider extends DvtBaseProvider {
}
