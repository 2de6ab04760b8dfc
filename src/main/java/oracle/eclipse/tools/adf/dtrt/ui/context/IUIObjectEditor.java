package oracle.eclipse.tools.adf.dtrt.ui.context;


public interface IUIObjectEditor
{

}
