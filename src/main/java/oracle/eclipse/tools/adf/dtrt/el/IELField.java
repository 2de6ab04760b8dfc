package oracle.eclipse.tools.adf.dtrt.el;

public interface IELField extends IELProperty
{
}
