package oracle.eclipse.tools.adf.dtrt.util.emf;

import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.RunnableCommandImpl;

/**
 * Command running an {@link ICommandRunnable} that changes EMF objects directly. The same runnable
 * does the execution, the undo and the redo.
 */
public class EMFCommandRunnable extends RunnableCommandImpl
{
  public EMFCommandRunnable(ICommandStack commandStack)
  {
    super(commandStack);
  }

  /**
   * @return a command of the context running the runnable, or null when there is no context or
   *         runnable
   */
  public static IRunnableCommand createCommand(ICommandStack commandStack, EMFSetCommandRunnable runnable)
  {
    if (commandStack == null || runnable == null)
    {
      return null;
    }
    // The runnable itself chooses what to do from the operation it is given, so one instance
    // serves execution, undo and redo. The label is read once, here.
    EMFCommandRunnable command = new EMFCommandRunnable(commandStack);
    command.setExecutionRunnable(runnable.getLabel(), runnable);
    command.setUndoRunnable(runnable);
    command.setRedoRunnable(runnable);
    return command;
  }
}
