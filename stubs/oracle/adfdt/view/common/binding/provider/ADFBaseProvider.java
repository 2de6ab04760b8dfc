// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFBaseProvider
package oracle.adfdt.view.common.binding.provider;

public abstract class ADFBaseProvider implements ModelProvider {
}
