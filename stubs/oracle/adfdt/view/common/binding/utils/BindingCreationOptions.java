// Stand-in for the outside ADF design-time view-binding library (no registry serves it): BindingCreationOptions
package oracle.adfdt.view.common.binding.utils;

public class BindingCreationOptions {
}
