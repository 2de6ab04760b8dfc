package oracle.eclipse.tools.adf.dtrt.command;

import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;

/**
 * Base of the commands that add the plug-in references a page needs.
 */
public interface IBaseAddPluginReferenceCommand extends IContextCommand
{
}
