// Stand-in for the outside ADF design-time view-binding library (no registry serves it): BindingReference
package oracle.adfdt.view.common.binding.creator;

import oracle.adfdt.model.objects.BaseElementObject;

public class BindingReference {

    private final BaseElementObject _binding;
    private final String _expression;

    public BindingReference(BaseElementObject binding, String expression) {
        _binding = binding;
        _expression = expression;
    }

    /** The binding (or executable) the expression refers to. */
    public BaseElementObject getBinding() {
        return _binding;
    }
}
