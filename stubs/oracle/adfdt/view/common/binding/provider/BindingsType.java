// Stand-in for the outside ADF design-time view-binding library (no registry serves it): BindingsType
package oracle.adfdt.view.common.binding.provider;

public final class BindingsType {

    private final String _displayName;
    private final String _id;

    private BindingsType(String displayName, String id) {
        _displayName = displayName;
        _id = id;
    }

    /**
     * A bindings type with the given display name and id; two types are equal when their ids are.
     */
    public static BindingsType create(String displayName, String id) {
        return new BindingsType(displayName, id);
    }

    public String getDisplayName() {
        return _displayName;
    }

    public String getId() {
        return _id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BindingsType && java.util.Objects.equals(_id, ((BindingsType)o)._id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(_id);
    }

    @Override
    public String toString() {
        return _displayName;
    }
}
