package oracle.eclipse.tools.adf.dtrt.context.typed;

public interface IMobilePageContext extends IPageDefinitionContext, IBindableViewPageContext
{
}
