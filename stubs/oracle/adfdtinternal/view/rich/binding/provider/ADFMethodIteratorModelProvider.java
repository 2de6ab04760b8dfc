// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFMethodIteratorModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;

public class ADFMethodIteratorModelProvider extends ADFIteratorModelProvider {

    private ADFOperationModelProvider _operationModel;

    public ADFMethodIteratorModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                          NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    /**
     * The provider of the method whose parameters this iterator exposes, created on first
     * request; when recreate is true a fresh provider replaces the one held. The form's fields give
     * the method its parameters, so the editor of its binding is not shown.
     */
    public ADFOperationModelProvider getOperationModel(boolean recreate) {
        if (_operationModel == null || recreate) {
            _operationModel = new ADFMethodModelProvider(getDesignTimeContext(), getDataControl(), getDefinition());
            _operationModel.setDisableBindingEditor(true);
        }
        return _operationModel;
    }

    /** The form's fields are the parameters of the method. */
    @Override
    protected DefinitionContainer getFormDefinitionContainer() {
        return getDefinition() instanceof OperationDefinition ? ((OperationDefinition)getDefinition()).getOperationParameters()
                                                              : super.getFormDefinitionContainer();
    }
}
