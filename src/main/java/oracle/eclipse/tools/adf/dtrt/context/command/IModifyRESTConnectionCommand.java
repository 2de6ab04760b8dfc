package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Changes a REST connection through the connection wizard.
 */
public interface IModifyRESTConnectionCommand extends IContextCommand
{
}
