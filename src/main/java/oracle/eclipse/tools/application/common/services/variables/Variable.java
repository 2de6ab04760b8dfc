package oracle.eclipse.tools.application.common.services.variables;

public abstract class Variable
{
    public enum SCOPE
    {
        ADF_VIEW_SCOPE, ADF_PAGE_SCOPE
    }
}
