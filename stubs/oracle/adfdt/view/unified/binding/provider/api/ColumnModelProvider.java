// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ColumnModelProvider
package oracle.adfdt.view.unified.binding.provider.api;

import oracle.adfdt.view.common.binding.provider.ModelProvider;

public interface ColumnModelProvider extends ModelProvider {
}
