// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TableModelProvider
package oracle.adfdt.view.unified.binding.provider.api;

import java.util.Collection;

import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.view.common.binding.provider.ModelProvider;

/**
 * Model provider of a collection component: one tree/table binding plus one column provider per
 * attribute shown.
 */
public interface TableModelProvider extends ModelProvider {
    String getDisplayName();

    String getIteratorBindingExpression();

    String getRowSizeExpression();

    String getSelectionStateExpression();

    String getSelectionListenerExpression();

    String getTableBindingId();

    IteratorBinding getIteratorBinding();

    /** Column providers of the attributes already bound in the table binding. */
    Collection<? extends ColumnModelProvider> getColumnModelBindings();

    /** Column providers for every attribute of the iterated structure, none yet added to the binding. */
    Collection<? extends ColumnModelProvider> getUninitializedColumnModelBindings();

    /** Drops the table binding so the next use creates or finds it again. */
    void resetTableBinding();

    /** Adds the column's attribute to the table binding. */
    void initializeColumnModel(ColumnModelProvider columnProvider);
}
