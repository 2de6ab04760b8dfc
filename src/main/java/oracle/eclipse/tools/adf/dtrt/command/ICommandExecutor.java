package oracle.eclipse.tools.adf.dtrt.command;

/**
 * Prepares and runs commands of one type.
 */
public interface ICommandExecutor<C extends ICommand>
{
}
