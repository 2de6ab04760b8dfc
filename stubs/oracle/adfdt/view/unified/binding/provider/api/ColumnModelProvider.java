// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ColumnModelProvider
package oracle.adfdt.view.unified.binding.provider.api;

import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.NamedDefinition;

/**
 * Model provider of one column (attribute) of a table binding.
 */
public interface ColumnModelProvider extends ModelProvider {
    String getSortProperty();

    String getColumnHeaderExpression();

    /** Prefix of the row expressions, e.g. "#{bindings.Emps". */
    String getTableBindingPrefix();

    /** Id of the attribute in the table binding. */
    String getAttributeId();

    /** Id of the accessor the attribute is reached through, or null for a top-level attribute. */
    String getRootAccessorId();

    NamedDefinition getAttributeDefinition();

    ModelProvider getParentModelProvider();
}
