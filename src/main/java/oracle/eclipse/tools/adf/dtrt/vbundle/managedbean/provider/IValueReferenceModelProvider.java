/*
 * Exposes, for a model provider, the value reference it binds to, the EL expression computed from
 * that reference, and the named definition that describes the bound item.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider;

import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

public interface IValueReferenceModelProvider extends ModelProvider {

    public String getCurrentExpression ();

    public ValueReference getValueReference ();
    
    public NamedDefinition getNamedDefinition ();
}
