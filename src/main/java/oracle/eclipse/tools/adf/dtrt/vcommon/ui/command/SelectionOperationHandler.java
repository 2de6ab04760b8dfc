package oracle.eclipse.tools.adf.dtrt.vcommon.ui.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jface.viewers.ISelection;

/**
 * Turns a viewer selection into a command (add, remove, change of a row...) and executes it.
 */
public interface SelectionOperationHandler
{
  /**
   * The command for the selection, or null when there is nothing to do.
   */
  ICommand createHandlerCommand(ISelection selection);

  /**
   * The new value the selection stands for.
   */
  Object getNewValue(ISelection selection);

  /**
   * Executes a command created by this handler; null is ignored.
   */
  void execute(ICommand command);

  /**
   * Creates the command for the selection and executes it.
   */
  void handle(ISelection selection);

  /**
   * Executes the commands on the command stack of an executable context.
   */
  abstract class DefaultExecutingSelectionOperationHandler implements SelectionOperationHandler
  {
    private final IOEPEExecutableContext context;

    protected DefaultExecutingSelectionOperationHandler(IOEPEExecutableContext context)
    {
      this.context = context;
    }

    public IOEPEExecutableContext getContext()
    {
      return context;
    }

    @Override
    public void execute(ICommand command)
    {
      // A null command means there is nothing to do, so handle() on a selection without a command
      // is a no-op.
      if (command == null)
      {
        return;
      }
      // The command is set on the context before canExecute() is asked, so the check is made for
      // this command.
      context.setExecuteCommand(command);
      if (DTRTUtil.canPerformOperation(context.canExecute()))
      {
        try
        {
          // Exceptions are not rethrown: an interrupt ends quietly and any other failure goes to
          // the default UI handler.
          context.execute(null);
        }
        catch (InterruptedException e)
        {
          // Cancelled by the user.
        }
        catch (Exception e)
        {
          UIExceptionHandler.DEFAULT.handleException(e);
        }
      }
    }

    @Override
    public void handle(ISelection selection)
    {
      execute(createHandlerCommand(selection));
    }

    /**
     * Performs the operation for the selection while a command runs: handlers that change the
     * model in place do it while computing the new value, so the value is computed here.
     *
     * @return the new value of the operation
     */
    protected Object doOperation(ISelection selection)
    {
      return getNewValue(selection);
    }
  }
}
