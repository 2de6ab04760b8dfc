// Stand-in for the outside ADF design-time view-binding library (no registry serves it): BinderAnnotations
package oracle.adfdt.view.common.binding.creator;

public final class BinderAnnotations {
}
