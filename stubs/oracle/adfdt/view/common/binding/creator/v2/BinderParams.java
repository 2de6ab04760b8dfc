// Stand-in for the outside ADF design-time view-binding library (no registry serves it):
// the parameters of a pattern's bind call.
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;

import org.w3c.dom.Node;

/**
 * Creator parameters plus the existing markup to bind.
 */
public class BinderParams<O extends PatternOptions> extends CreatorParams<O> {
    private final Node _bindRoots;

    @SuppressWarnings("rawtypes")
    public BinderParams(ADFDesignTimeContext dtContext, CreationContext creationContext, ModelProvider modelProvider,
                        Node rootSubTree, Map properties, Node bindRoots) {
        super(dtContext, creationContext, modelProvider, rootSubTree, properties);
        _bindRoots = bindRoots;
    }

    public Node getBindRoots() {
        return _bindRoots;
    }
}
