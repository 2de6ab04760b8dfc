// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFMultiSelectionModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;

public class ADFMultiSelectionModelProvider extends ADFBaseProvider {
}
