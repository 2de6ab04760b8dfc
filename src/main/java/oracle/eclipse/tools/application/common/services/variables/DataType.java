package oracle.eclipse.tools.application.common.services.variables;

public abstract class DataType
{
    public interface Field
    {
    }
}
