// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ModelProvider
package oracle.adfdt.view.common.binding.provider;

public interface ModelProvider {
}
