package oracle.eclipse.tools.adf.dtrt.ui.context;


public abstract class BasicDataControlObjectEditor extends BasicObjectEditor
{

}
