package oracle.eclipse.tools.adf.dtrt.context.typed;

public interface IBindableViewPageContext extends IViewPageContext
{
}
