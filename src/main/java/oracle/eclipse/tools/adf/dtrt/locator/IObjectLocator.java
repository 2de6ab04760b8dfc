package oracle.eclipse.tools.adf.dtrt.locator;

public interface IObjectLocator
{
}
