package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;

/**
 * A comparison operator of the feature constraints: <code>contains</code> compares text,
 * <code>less</code> and <code>more</code> compare numbers, <code>equal</code> and <code>not</code>
 * compare any value.
 */
public class MobilePropertyOperator extends BaseDescribable {

    public static final String CONTAINS = "contains"; //$NON-NLS-1$
    public static final String LESS = "less"; //$NON-NLS-1$
    public static final String MORE = "more"; //$NON-NLS-1$

    private final String id;

    public MobilePropertyOperator(String id) {
        assert id != null;
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    /**
     * @param type the value type of a property, or null for an inner node
     * @return whether the operator can compare values of the type
     */
    public boolean isSupportedType(Class<?> type) {
        // Inner nodes have no type, so no operator applies to them.
        if (type == null) {
            return false;
        }
        if (CONTAINS.equals(this.id)) {
            return type == String.class;
        }
        if (LESS.equals(this.id) || MORE.equals(this.id)) {
            // Boxed types such as Integer qualify. Primitive int.class does not, because Number is
            // not assignable from it.
            return Number.class.isAssignableFrom(type);
        }
        // Any other id, such as equal or not, accepts every leaf type.
        return true;
    }

    @Override
    protected BaseDescriptor createDescriptor() {
        return new BaseDescriptor(this) {

            @Override
            public String getLabel() {
                return MobilePropertyOperator.this.id;
            }
        };
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Operators are equal by id alone.
        return obj == this || (obj instanceof MobilePropertyOperator && this.id.equals(((MobilePropertyOperator) obj).id));
    }

    @Override
    public String toString() {
        return this.id;
    }
}
