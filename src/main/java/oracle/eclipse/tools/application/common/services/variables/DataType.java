package oracle.eclipse.tools.application.common.services.variables;

/**
 * The type of a value an EL expression can reach (a managed bean, one of its properties...).
 */
public abstract class DataType
{
    /**
     * A named member of a data type, such as a bean property, with its own type.
     */
    public interface Field
    {
        String getName();

        /**
         * In JDTDataType, a collection with one type argument yields its element type here. Types
         * with no fields return an empty list.
         */
        DataType getType();
    }

    /**
     * @return the qualified name of the type
     */
    public abstract String getName();

    /**
     * @param context the model context, can be null
     * @return the fields (bean properties) of the type, empty for a type without fields
     */
    public abstract java.util.List<Field> getFields(Object context);
}
