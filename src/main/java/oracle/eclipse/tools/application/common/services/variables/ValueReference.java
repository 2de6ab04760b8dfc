package oracle.eclipse.tools.application.common.services.variables;

public class ValueReference
{
}
