package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor;


public abstract class IteratorComboUpdater
{
  public interface IteratorComboUpdateFactory {}
}
