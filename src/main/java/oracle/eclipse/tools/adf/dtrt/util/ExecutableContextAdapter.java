package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * Executable context listener that ignores every notification; subclasses override what they need.
 */
public class ExecutableContextAdapter extends ContextAdapter implements IOEPEExecutableContext.IExecutableContextListener
{
    /**
     * Does nothing; override to react to commands run in the context.
     */
    public void handleCommandOperation(IOEPEExecutableContext context, ICommand command)
    {
        // nothing to do by default
    }

    public IOEPEExecutableContext.IContextSaveParticipant handlePreSave(IOEPEExecutableContext context)
    {
        // Answers no save participant.
        return null;
    }

    public void handleSave(IOEPEExecutableContext context, IOEPEExecutableContext.ISaveSummary saveSummary)
    {
        // nothing to do by default
    }
}
