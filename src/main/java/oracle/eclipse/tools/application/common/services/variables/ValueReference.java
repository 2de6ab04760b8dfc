package oracle.eclipse.tools.application.common.services.variables;

/**
 * A reference, by name, to a value of a known data type, such as a managed bean variable.
 */
public class ValueReference
{
    private final String name;
    private final DataType type;

    public ValueReference(String name, DataType type)
    {
        this.name = name;
        this.type = type;
    }

    /**
     * @return the name the value is referenced by
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param context the model context, can be null
     * @return the type of the referenced value
     */
    public DataType getType(Object context)
    {
        return type;
    }

    /**
     * @param context the model context, can be null
     * @return the referenced value as a field: its name and type
     */
    public DataType.Field getField(Object context)
    {
        return new DataType.Field()
        {
            public String getName()
            {
                return name;
            }

            public DataType getType()
            {
                return type;
            }
        };
    }
}
