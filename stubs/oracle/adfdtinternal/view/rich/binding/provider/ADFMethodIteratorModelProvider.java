// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFMethodIteratorModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

public class ADFMethodIteratorModelProvider extends ADFIteratorModelProvider {
}
