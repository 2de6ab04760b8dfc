package oracle.eclipse.tools.application.common.services.variables;

public abstract class Variable
{
    public enum SCOPE
    {
        APPLICATION_SCOPE, SESSION_SCOPE, REQUEST_SCOPE, VIEW_SCOPE, PAGE_SCOPE, NONE, ADF_VIEW_SCOPE, ADF_PAGE_SCOPE,
        ADF_BACKING_BEAN_SCOPE
    }
}
