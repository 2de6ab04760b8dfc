// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DvtCoreProvider
package oracle.adfdt.view.dvt.binding.provider;

import oracle.adfdt.model.objects.CtrlValue;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

import oracle.adfdt.view.common.binding.provider.ModelProvider;

public interface DvtCoreProvider extends ModelProvider {

    /** The definition dropped to create the component. */
    NamedDefinition getDefinition();

    /** The structure whose rows or attributes the component shows. */
    StructureDefinition getStructureDefinition();

    /** The component's value expression over its own binding. */
    String getValueExpression();

    /** The value expression of the given binding. */
    String getValueExpression(CtrlValue binding);

    /** The component's binding, created in the page definition when create is true. */
    CtrlValue getCtrlObject(boolean create);
}
