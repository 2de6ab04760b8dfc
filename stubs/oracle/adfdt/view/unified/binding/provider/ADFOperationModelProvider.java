// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFOperationModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;

public class ADFOperationModelProvider extends ADFBaseProvider {
}
