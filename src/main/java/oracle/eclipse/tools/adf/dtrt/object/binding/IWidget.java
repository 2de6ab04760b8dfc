package oracle.eclipse.tools.adf.dtrt.object.binding;

public interface IWidget
{
}
