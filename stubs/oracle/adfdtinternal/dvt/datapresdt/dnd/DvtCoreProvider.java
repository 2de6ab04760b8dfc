// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DvtCoreProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;

public abstract class DvtCoreProvider extends ADFBaseProvider implements oracle.adfdt.view.dvt.binding.provider.DvtCoreProvider {
}
