package oracle.eclipse.tools.adf.dtrt.context.typed;

public interface IWebPageContext extends IViewPageContext
{
    interface IParameterProxy
    {
    }

    interface IManagedBeanManager
    {
    }
}
