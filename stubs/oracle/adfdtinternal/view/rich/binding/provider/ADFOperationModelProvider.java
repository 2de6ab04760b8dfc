// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFOperationModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

public class ADFOperationModelProvider extends oracle.adfdt.view.unified.binding.provider.ADFOperationModelProvider {
}
