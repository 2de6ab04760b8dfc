package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Creates a REST connection through the connection wizard.
 */
public interface ICreateRESTConnectionCommand extends IContextCommand
{
}
