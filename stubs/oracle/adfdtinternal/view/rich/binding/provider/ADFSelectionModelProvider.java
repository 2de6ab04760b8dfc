// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFSelectionModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

public class ADFSelectionModelProvider extends oracle.adfdt.view.unified.binding.provider.ADFSelectionModelProvider {
}
