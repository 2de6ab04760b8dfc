// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimelineModelProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

public abstract class TimelineModelProvider extends DvtBaseProvider {
}
