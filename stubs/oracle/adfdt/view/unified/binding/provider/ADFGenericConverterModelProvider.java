// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFGenericConverterModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

/**
 * Provider of an attribute value shown through a converter (date or number).
 */
public class ADFGenericConverterModelProvider extends ADFPrimitiveModelProvider {

    public ADFGenericConverterModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                            NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }
}
