package oracle.eclipse.tools.adf.dtrt.ui.provider;


public interface IObjectContentProviderDelegate
{

}
