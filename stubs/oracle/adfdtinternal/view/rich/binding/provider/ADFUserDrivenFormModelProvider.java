// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFUserDrivenFormModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

public class ADFUserDrivenFormModelProvider extends ADFIteratorModelProvider {
}
