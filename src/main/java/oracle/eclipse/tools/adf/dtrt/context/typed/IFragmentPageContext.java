package oracle.eclipse.tools.adf.dtrt.context.typed;

public interface IFragmentPageContext extends IViewPageContext
{
}
