// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimelineUtils
package oracle.adfdt.view.dvt.binding.pattern.timeline;

public final class TimelineUtils {
}
