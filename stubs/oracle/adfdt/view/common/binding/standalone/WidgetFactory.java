// Stand-in for the outside ADF design-time view-binding library (no registry serves it): WidgetFactory
package oracle.adfdt.view.common.binding.standalone;

public final class WidgetFactory {
}
