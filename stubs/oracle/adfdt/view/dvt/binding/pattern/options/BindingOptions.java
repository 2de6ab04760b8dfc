// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// binding options of a DVT component.
package oracle.adfdt.view.dvt.binding.pattern.options;

/**
 * How the component's bindings refresh the view.
 */
public class BindingOptions {
    public enum ChangeEventPolicy {
        ppr, none, push
    }

    private ChangeEventPolicy _changeEventPolicy = ChangeEventPolicy.ppr;

    public ChangeEventPolicy getChangeEventPolicy() {
        return _changeEventPolicy;
    }

    public void setChangeEventPolicy(ChangeEventPolicy changeEventPolicy) {
        _changeEventPolicy = changeEventPolicy;
    }
}
