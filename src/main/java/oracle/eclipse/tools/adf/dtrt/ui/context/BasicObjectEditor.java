package oracle.eclipse.tools.adf.dtrt.ui.context;


public abstract class BasicObjectEditor implements IUIObjectEditor
{

}
