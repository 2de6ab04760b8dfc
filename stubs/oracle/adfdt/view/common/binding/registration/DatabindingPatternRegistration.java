// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DatabindingPatternRegistration
package oracle.adfdt.view.common.binding.registration;

public final class DatabindingPatternRegistration {
}
