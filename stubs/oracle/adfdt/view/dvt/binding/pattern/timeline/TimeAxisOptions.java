// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimeAxisOptions
package oracle.adfdt.view.dvt.binding.pattern.timeline;

public class TimeAxisOptions {
}
