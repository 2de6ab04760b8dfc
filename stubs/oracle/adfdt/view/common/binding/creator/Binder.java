// Stand-in for the outside ADF design-time view-binding library (no registry serves it): Binder
package oracle.adfdt.view.common.binding.creator;

public interface Binder {
}
