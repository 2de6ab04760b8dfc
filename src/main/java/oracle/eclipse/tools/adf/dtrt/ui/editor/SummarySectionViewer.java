package oracle.eclipse.tools.adf.dtrt.ui.editor;


public class SummarySectionViewer
{
  public interface ISummaryProvider {}
  public interface ISummary {}
  public static class Summary implements ISummary {}
}
