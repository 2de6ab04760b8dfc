// Stand-in for the outside ADF design-time view-binding library (no registry serves it): Binder
package oracle.adfdt.view.common.binding.creator;

import java.util.Map;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface Binder {

    /**
     * Binds the component rooted at root to the model the provider describes.
     */
    @SuppressWarnings("rawtypes")
    void bind(ADFDesignTimeContext dtContext, CreationContext creationContext, ModelProvider modelProvider,
              Node insertionSubtreeRoot, Element root, Map properties);

    /** True when existing markup rooted at root may be bound again by this binder. */
    boolean canRebind(Node insertionSubtreeRoot, Element root);
}
