package oracle.eclipse.tools.application.common.services.variables;

public class ManagedBeanExternalVariable extends Variable
{
}
