// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFMethodIteratorModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFMethodIteratorModelProvider extends ADFIteratorModelProvider {

    private ADFOperationModelProvider _operationModel;

    public ADFMethodIteratorModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                          NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    /**
     * The provider of the operation whose parameters this iterator exposes, created on first
     * request; when recreate is true a fresh provider replaces the one held.
     */
    public ADFOperationModelProvider getOperationModel(boolean recreate) {
        if (_operationModel == null || recreate) {
            oracle.binding.meta.Definition parent = getDefinition() != null ? getDefinition().getDefinitionParent() : null;
            NamedDefinition operation = parent instanceof NamedDefinition ? (NamedDefinition)parent : getDefinition();
            _operationModel = new ADFOperationModelProvider(getDesignTimeContext(), getDataControl(), operation);
        }
        return _operationModel;
    }
}
