// Stand-in for the outside ADF design-time view-binding library (no registry serves it): RegistrationConfiguration
package oracle.adfdt.view.common.binding.registration;

public class RegistrationConfiguration {
}
