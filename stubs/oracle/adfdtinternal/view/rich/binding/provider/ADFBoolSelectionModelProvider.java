// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFBoolSelectionModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

public class ADFBoolSelectionModelProvider extends ADFSelectionModelProvider {
}
