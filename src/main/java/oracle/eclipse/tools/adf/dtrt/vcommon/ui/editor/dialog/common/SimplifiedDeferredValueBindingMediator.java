package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common;


public class SimplifiedDeferredValueBindingMediator
{

}
