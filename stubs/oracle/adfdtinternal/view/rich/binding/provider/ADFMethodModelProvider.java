// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFMethodModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;

public class ADFMethodModelProvider extends ADFBaseProvider {
}
