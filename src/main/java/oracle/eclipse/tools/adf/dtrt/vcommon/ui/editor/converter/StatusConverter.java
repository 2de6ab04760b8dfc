package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;


public final class StatusConverter
{

}
