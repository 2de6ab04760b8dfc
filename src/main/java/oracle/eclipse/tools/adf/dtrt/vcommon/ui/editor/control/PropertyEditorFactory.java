package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;


public final class PropertyEditorFactory
{
  public static class TextPropertyEditorFactory {}
  public static class FormTextPropertyEditorFactory {}
  public static class CheckPropertyEditorFactory {}
  public static class ComboPropertyEditorFactory {}
  public static class TablePropertyEditorFactory {}
  public static class TreeDrivenTablePropertyEditorFactory {}
  public static class TextDialogPropertyEditorFactory {}
}
