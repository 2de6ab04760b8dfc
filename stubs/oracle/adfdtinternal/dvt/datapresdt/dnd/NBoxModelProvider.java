// Stand-in for the outside ADF design-time view-binding library (no registry serves it): NBoxModelProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

public abstract class NBoxModelProvider extends DvtBaseProvider {
}
