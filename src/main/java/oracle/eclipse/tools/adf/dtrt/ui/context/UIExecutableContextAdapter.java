package oracle.eclipse.tools.adf.dtrt.ui.context;


public class UIExecutableContextAdapter
{

}
