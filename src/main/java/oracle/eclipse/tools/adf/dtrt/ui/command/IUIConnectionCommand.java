package oracle.eclipse.tools.adf.dtrt.ui.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * Command that creates, duplicates, modifies or deletes a mobile connection through the connection
 * wizard.
 */
public interface IUIConnectionCommand extends ICommand
{
  /**
   * The kind of change the command makes to a connection; getResult is described only for create,
   * duplicate and modify.
   */
  enum TYPE
  {
    create, duplicate, modify, delete
  }

  IUIConnectionCommand setType(TYPE type);

  TYPE getType();

  IUIConnectionCommand setMobileAssemblyProject(IProject project);

  IProject getMobileAssemblyProject();

  IUIConnectionCommand setMobileConnection(IMobileConnection connection);

  IMobileConnection getMobileConnection();

  /**
   * The shell the connection wizard is opened on.
   */
  IUIConnectionCommand setShell(Shell shell);

  Shell getShell();

  /**
   * The connection created, duplicated or modified by the last execution.
   */
  IMobileConnection getResult();
}
