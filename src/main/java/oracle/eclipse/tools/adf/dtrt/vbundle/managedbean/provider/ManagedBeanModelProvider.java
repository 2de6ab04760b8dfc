/*
 * Base model provider for a managed-bean value reference. It holds the reference and its named
 * definition, reports itself as writable, and accepts view configuration without doing any work.
 * Its one computed value is the EL expression for the reference, which is built on the first
 * request and then reused.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.application.common.services.documentservices.AdfDeferredElScriptHandler;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.w3c.dom.Node;

public class ManagedBeanModelProvider implements IValueReferenceModelProvider {

    private ValueReference _valueReference;
    private String _currentExpression;
    private NamedDefinition _namedDefinition;

    public ManagedBeanModelProvider (ValueReference definition, NamedDefinition namedDefiniion) {
        _valueReference = definition;
        _namedDefinition = namedDefiniion;
    }

    public void initializeBindingEnvironment (ADFDesignTimeContext dtContext) {
        // do nothing.
    }

    public boolean configureModelFromView (Node insertParent, Node bindRoot) {
        return true;
    }

    public boolean isReadOnly () {
        return false;
    }

    public void initializeFromParent (ModelProvider parent) {
        // do nothing
    }

    public String getCurrentExpression () {
        // Computed lazily and cached; a null result is not cached, so it is computed again on the
        // next call.
        if (_currentExpression == null) {
            // The handler is built with a null argument and is used only for this one computation.
            AdfDeferredElScriptHandler handler = new AdfDeferredElScriptHandler(null);
            _currentExpression = handler.computeExpression(getValueReference());
        }
        return _currentExpression;
    }

    public ValueReference getValueReference () {
        return _valueReference;
    }

    public NamedDefinition getNamedDefinition () {
        return _namedDefinition;
    }
}
