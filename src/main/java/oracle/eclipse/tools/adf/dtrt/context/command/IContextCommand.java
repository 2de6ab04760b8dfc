package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * A command created by an executable context and run on it.
 */
public interface IContextCommand extends ICloneableCommand
{
    /**
     * The executable context that created this command and runs it.
     */
    IOEPEExecutableContext getCommandStack();

    /**
     * Returns a context command, so a clone can run on the same context.
     */
    IContextCommand clone();
}
