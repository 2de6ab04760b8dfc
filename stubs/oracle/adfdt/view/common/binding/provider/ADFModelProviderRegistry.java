// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFModelProviderRegistry
package oracle.adfdt.view.common.binding.provider;

public final class ADFModelProviderRegistry {
}
