package oracle.eclipse.tools.adf.dtrt.jdt;

import org.eclipse.jdt.core.IMemberValuePair;

/**
 * The value of one member of an annotation, as read from the Java model. Class literals are
 * resolved to types by the type helper that created this object.
 */
public class AnnotationMemberValue
{
    public enum ValueKind
    {
        SIMPLE_NAME, QUALIFIED_NAME, STRING, CLASS, ANNOTATION, BOOLEAN, CHAR, BYTE, SHORT, INT, LONG, FLOAT,
        DOUBLE, UNKNOWN;

        /**
         * Any kind not listed maps to UNKNOWN instead of failing.
         */
        static ValueKind valueOf(int memberValueKind)
        {
            switch (memberValueKind)
            {
                case IMemberValuePair.K_SIMPLE_NAME:
                    return SIMPLE_NAME;
                case IMemberValuePair.K_QUALIFIED_NAME:
                    return QUALIFIED_NAME;
                case IMemberValuePair.K_STRING:
                    return STRING;
                case IMemberValuePair.K_CLASS:
                    return CLASS;
                case IMemberValuePair.K_ANNOTATION:
                    return ANNOTATION;
                case IMemberValuePair.K_BOOLEAN:
                    return BOOLEAN;
                case IMemberValuePair.K_CHAR:
                    return CHAR;
                case IMemberValuePair.K_BYTE:
                    return BYTE;
                case IMemberValuePair.K_SHORT:
                    return SHORT;
                case IMemberValuePair.K_INT:
                    return INT;
                case IMemberValuePair.K_LONG:
                    return LONG;
                case IMemberValuePair.K_FLOAT:
                    return FLOAT;
                case IMemberValuePair.K_DOUBLE:
                    return DOUBLE;
                default:
                    return UNKNOWN;
            }
        }
    }

    private final String memberName;
    private final ValueKind valueKind;
    private final boolean multiValued;
    private final Object[] rawValues;
    private final Object[] values;

    /**
     * @param pair the member value pair
     * @param values the values, with class literals resolved to types where possible
     */
    AnnotationMemberValue(IMemberValuePair pair, Object[] values)
    {
        this.memberName = pair.getMemberName();
        this.valueKind = ValueKind.valueOf(pair.getValueKind());
        Object value = pair.getValue();
        // An array value means the member was given an array, even one with a single element.
        this.multiValued = value instanceof Object[];
        // rawValues is never null: no value gives an empty array and a single value a one-element
        // array, so "a" gives ["a"].
        this.rawValues = value == null ? new Object[0] : multiValued ? (Object[]) value : new Object[] { value };
        // Without resolved values, both fields hold the same array; the getters clone it, so
        // callers can change neither.
        this.values = values != null ? values : this.rawValues;
    }

    public String getMemberName()
    {
        return memberName;
    }

    public ValueKind getValueKind()
    {
        return valueKind;
    }

    /**
     * @return true if the member was given an array of values
     */
    public boolean isMultiValued()
    {
        return multiValued;
    }

    /**
     * @return the values as the Java model gives them (class literals as names)
     */
    public Object[] getRawValues()
    {
        // Shallow copy: the array is new, its elements are shared.
        return rawValues.clone();
    }

    /**
     * @return the values, class literals as IType when they could be resolved
     */
    public Object[] getValues()
    {
        return values.clone();
    }

    @Override
    public String toString()
    {
        // Prints the resolved values, such as "value=[a, b]".
        return memberName + '=' + java.util.Arrays.toString(values);
    }
}
