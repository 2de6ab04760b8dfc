package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * A command that creates or changes data control structures.
 */
public interface IStructureCommand extends ICommand
{
    /**
     * The executable context whose data control structures this command creates or changes.
     */
    IOEPEExecutableContext getCommandStack();
}
