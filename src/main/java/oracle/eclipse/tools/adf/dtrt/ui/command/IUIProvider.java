package oracle.eclipse.tools.adf.dtrt.ui.command;

import org.eclipse.swt.widgets.Shell;

/**
 * Implemented by command participants that can show UI while a command runs.
 */
public interface IUIProvider
{
  /**
   * The shell dialogs are opened on, or null when no UI may be shown.
   */
  Shell getShell();
}
