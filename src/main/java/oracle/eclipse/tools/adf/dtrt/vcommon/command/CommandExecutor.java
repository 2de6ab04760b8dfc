package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Runs a command of a context, after preparing it (for example with input collected by wizard
 * pages). The command is created by the context when the executor is.
 *
 * @param <C> the type of the command
 */
public abstract class CommandExecutor<C extends ICommand> implements ICommandExecutor<C> {

    private IOEPEExecutableContext context;
    private C command;

    /**
     * @param context the context that creates and runs the command
     * @param commandType the type of the command
     */
    protected CommandExecutor(IOEPEExecutableContext context, Class<C> commandType) {
        DTRTUtil.assertTrue(context != null, "No context"); //$NON-NLS-1$
        this.context = context;
        // Created now so callers can prepare it through getCommand before execute.
        this.command = context.createCommand(commandType);
        DTRTUtil.assertTrue(command != null, "The context cannot create a " + commandType); //$NON-NLS-1$
    }

    /**
     * @return the command, null once the executor is disposed
     */
    public C getCommand() {
        return command;
    }

    /**
     * @return the context
     */
    public IOEPEExecutableContext getContext() {
        return context;
    }

    /**
     * Called just before the command is executed; checks or completes the command.
     */
    protected void aboutToExecute() throws Exception {
        // After dispose the command is null, so a second execute fails here.
        DTRTUtil.assertTrue(command != null, "The executor is disposed"); //$NON-NLS-1$
    }

    /**
     * Executes the command on its context, then disposes this executor.
     */
    public void execute(IProgressMonitor monitor) throws Exception {
        aboutToExecute();
        try {
            // The command must be set on the context before the context runs.
            context.setExecuteCommand(command);
            context.execute(monitor);
        }
        finally {
            // In finally, so the executor is used only once even when the execution fails.
            dispose();
        }
    }

    /**
     * Releases the command and the context.
     */
    protected void dispose() {
        // getCommand and getContext return null from now on.
        command = null;
        context = null;
    }
}
