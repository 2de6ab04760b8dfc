package oracle.eclipse.tools.application.common.services.variables;

/**
 * A reference, by name, to a value of a known data type, such as a managed bean variable.
 */
public class ValueReference
{
    private final String name;
    private final DataType type;

    private final Variable variable;
    private final ValueReference parent;

    public ValueReference(String name, DataType type)
    {
        this(name, type, null, null);
    }

    /**
     * @param variable the variable referenced, or null for a property of another reference
     * @param parent the reference this one is a property of, or null at the top
     */
    public ValueReference(String name, DataType type, Variable variable, ValueReference parent)
    {
        this.name = name;
        this.type = type;
        this.variable = variable;
        this.parent = parent;
    }

    /**
     * @return the variable this reference names, or null for a property reference
     */
    public Variable getVariable()
    {
        return variable;
    }

    /**
     * @return the EL path of the reference: the path of its parent, a dot and its name (e.g.
     *         "bean.property")
     */
    @Override
    public String toString()
    {
        return parent != null ? parent.toString() + '.' + name : String.valueOf(name);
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
