// Stand-in for the outside ADF design-time view-binding library (no registry serves it): BindingCreationOptions
package oracle.adfdt.view.common.binding.utils;

public class BindingCreationOptions {

    private boolean _createUniqueBinding;
    private boolean _showModelEditors;
    private String _defaultIteratorChangePolicy = "ppr";

    /** Whether a new binding is created even when an equivalent one exists. */
    public boolean isCreateUniqueBinding() {
        return _createUniqueBinding;
    }

    public void setCreateUniqueBinding(boolean createUniqueBinding) {
        _createUniqueBinding = createUniqueBinding;
    }

    /** Whether the model's binding editors are shown while bindings are created. */
    public boolean isShowModelEditors() {
        return _showModelEditors;
    }

    public void setShowModelEditors(boolean showModelEditors) {
        _showModelEditors = showModelEditors;
    }

    /** The change event policy given to iterators created with the bindings. */
    public String getDefaultIteratorChangePolicy() {
        return _defaultIteratorChangePolicy;
    }
}
