// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFMultiSelectionModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.binding.meta.NamedDefinition;

/**
 * Provider of a multi-selection list binding.
 */
public class ADFMultiSelectionModelProvider extends ADFBaseProvider {
    /**
     * Expressions read inputValue and items of its own list binding; the navigable flag is only
     * stored and returned.
     */
    private final boolean _navigable;

    public ADFMultiSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                          NamedDefinition definition, boolean navigable) {
        super(dtContext, dataControl, definition);
        _navigable = navigable;
    }

    @Override
    protected String getBindingTagName() {
        return "list";
    }

    public boolean isNavigable() {
        return _navigable;
    }

    public String getSelectionExpression() {
        return createBindingExpression("inputValue");
    }

    public String getChildIteratorExpression() {
        return createBindingExpression("items");
    }
}
