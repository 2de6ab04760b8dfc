package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;


public class TableFactory
{
  public static class TableColumnFactory {}
}
