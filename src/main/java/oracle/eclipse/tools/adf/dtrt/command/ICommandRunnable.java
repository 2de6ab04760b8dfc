package oracle.eclipse.tools.adf.dtrt.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A runnable that performs one operation of a command.
 */
public interface ICommandRunnable extends Runnable, IDisposable
{
    /**
     * @return the affected objects
     */
    List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation, IProgressMonitor monitor) throws Exception;

    /**
     * @return true if the given runnable was merged into this one
     */
    boolean merge(ICommandRunnable runnable);
}
