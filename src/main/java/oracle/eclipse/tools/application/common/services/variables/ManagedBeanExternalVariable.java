package oracle.eclipse.tools.application.common.services.variables;

/**
 * A managed bean declared in a configuration file: its name in EL, its class and its scope.
 */
public class ManagedBeanExternalVariable extends Variable
{
    private final String name;
    private final String className;
    private final SCOPE scope;

    public ManagedBeanExternalVariable(String name, String className, SCOPE scope)
    {
        this.name = name;
        this.className = className;
        this.scope = scope != null ? scope : SCOPE.NONE;
    }

    public String getName()
    {
        return name;
    }

    /**
     * @return the qualified name of the bean class, or null if not declared
     */
    public String getClassName()
    {
        return className;
    }

    public SCOPE getScope()
    {
        return scope;
    }
}
