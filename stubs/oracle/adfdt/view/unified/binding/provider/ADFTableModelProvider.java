// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFTableModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;

public class ADFTableModelProvider extends ADFBaseProvider implements TableModelProvider {
}
