// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DvtCoreProvider
package oracle.adfdt.view.dvt.binding.provider;

import oracle.adfdt.view.common.binding.provider.ModelProvider;

public interface DvtCoreProvider extends ModelProvider {
}
