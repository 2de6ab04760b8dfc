// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFTableModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

public class ADFTableModelProvider extends oracle.adfdt.view.unified.binding.provider.ADFTableModelProvider {
}
