package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;


public interface ISelectionContributionItem
{

}
