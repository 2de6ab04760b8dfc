// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFUserDrivenFormModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFUserDrivenFormModelProvider extends ADFIteratorModelProvider {

    private boolean _editable;

    /**
     * @param editable whether the form's fields are created as input fields
     */
    public ADFUserDrivenFormModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                          NamedDefinition definition, boolean editable) {
        super(dtContext, dataControl, definition);
        _editable = editable;
    }

    public boolean isEditable() {
        return _editable;
    }
}
