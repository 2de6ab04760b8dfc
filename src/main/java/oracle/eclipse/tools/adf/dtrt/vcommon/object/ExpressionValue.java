package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;

/**
 * Value of a property that holds either an EL expression (<code>#{...}</code>) or a plain value of
 * an expected type.
 */
public class ExpressionValue extends BaseDescribable {

    /**
     * Supplies the EL roots an expression value is resolved and completed against.
     */
    public interface IELRootProvider {

        /**
         * @return the EL roots available in the given context, never null
         */
        Collection<? extends ELRoot> getELRoots(IOEPEContext context);
    }

    private final Class<?> type;
    private final Object value;
    /**
     * Mutable and left out of equals and hashCode, so two values that differ only in their
     * provider are equal.
     */
    private IELRootProvider elRootProvider;

    /**
     * @param type the type a plain value must have, or null for any
     * @param value the expression text or the plain value
     */
    public ExpressionValue(Class<?> type, Object value) {
        this.type = type;
        this.value = value;
    }

    public Class<?> getType() {
        return this.type;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * @return whether the value is an EL expression
     */
    public boolean isExpression() {
        return isExpression(this.value);
    }

    /**
     * @return whether the object is a string holding an EL expression
     */
    public static boolean isExpression(Object object) {
        if (object instanceof String) {
            String string = ((String) object).trim();
            // Both the "#{...}" and "${...}" forms count, after trimming; e.g. " #{bean.x} " is an
            // expression, "#{a} b" is not.
            return (string.startsWith("#{") || string.startsWith("${")) && string.endsWith("}"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return false;
    }

    public IELRootProvider getELRootProvider() {
        return this.elRootProvider;
    }

    public void setELRootProvider(IELRootProvider elRootProvider) {
        this.elRootProvider = elRootProvider;
    }

    /**
     * @return the text the value is stored as
     */
    public String toText() {
        // Null stays null rather than becoming the text "null", so the property stores it as an
        // unset attribute.
        return this.value != null ? String.valueOf(this.value) : null;
    }

    @Override
    protected BaseDescriptor createDescriptor() {
        return new BaseDescriptor(this) {

            @Override
            public String getLabel() {
                return DTRTUtil.toNotNullString(toText());
            }

            @Override
            public String getToolTipText() {
                // The tooltip names the expected type only for a plain value; expressions show no
                // tooltip.
                return ExpressionValue.this.type != null && !isExpression() ? ExpressionValue.this.type.getSimpleName() : null;
            }
        };
    }

    @Override
    public int hashCode() {
        // Combines type and value, the same two fields equals compares, which keeps hashing
        // consistent with equality.
        return 31 * DTRTUtil.hashCode(this.type) + DTRTUtil.hashCode(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExpressionValue)) {
            return false;
        }
        ExpressionValue other = (ExpressionValue) obj;
        return DTRTUtil.equals(this.type, other.type) && DTRTUtil.equals(this.value, other.value);
    }

    @Override
    public String toString() {
        return DTRTUtil.toNotNullString(toText());
    }
}
