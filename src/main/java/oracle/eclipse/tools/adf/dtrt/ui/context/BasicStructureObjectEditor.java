package oracle.eclipse.tools.adf.dtrt.ui.context;


public abstract class BasicStructureObjectEditor extends BasicDataControlObjectEditor
{

}
