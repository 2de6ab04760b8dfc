// Stand-in for the outside ADF design-time view-binding library (no registry serves it):
// the outcome of a pattern's bind call.
package oracle.adfdt.view.common.binding.creator.v2;

public final class BinderResult {
    public static final BinderResult OK = new BinderResult("OK");
    public static final BinderResult FAILED = new BinderResult("FAILED");
    /** The creator has no binder for the markup. */
    public static final BinderResult NO_BINDER = new BinderResult("NO_BINDER");

    private final String _name;

    private BinderResult(String name) {
        _name = name;
    }

    @Override
    public String toString() {
        return _name;
    }
}
