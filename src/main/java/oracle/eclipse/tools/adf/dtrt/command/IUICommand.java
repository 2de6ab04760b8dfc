package oracle.eclipse.tools.adf.dtrt.command;

/**
 * Marks a command that interacts with the user while it runs.
 */
public interface IUICommand extends ICommand
{
}
