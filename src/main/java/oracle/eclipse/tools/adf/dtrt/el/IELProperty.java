package oracle.eclipse.tools.adf.dtrt.el;

public interface IELProperty
{
}
