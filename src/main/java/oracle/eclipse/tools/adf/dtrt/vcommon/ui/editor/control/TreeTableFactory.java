package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;


public class TreeTableFactory
{
  public static class TreeTableColumnFactory {}
}
