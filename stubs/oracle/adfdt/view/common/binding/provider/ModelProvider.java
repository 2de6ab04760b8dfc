// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ModelProvider
package oracle.adfdt.view.common.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;

import org.w3c.dom.Node;

/**
 * Supplies the model side (bindings and their EL) for a component being created or rebound.
 */
public interface ModelProvider {
    /** Prepares the provider for the page being edited. */
    void initializeBindingEnvironment(ADFDesignTimeContext dtContext);

    /** Reads back model state from existing markup; false when the markup cannot be used. */
    boolean configureModelFromView(Node insertParent, Node bindRoot);

    boolean isReadOnly();

    /** Takes over the row context of an enclosing provider, e.g. a table column. */
    void initializeFromParent(ModelProvider parent);
}
