package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlUpdateWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/**
 * Edits a data control: shows the pages the executor creates for its update command, which they
 * set up, and runs the command on finish.
 */
public class DataControlUpdateWizard extends Wizard
{
    private IDataControlUpdateWizardCommandExecutor commandExecutor;

    /**
     * @param commandExecutor the executor whose command already names the data control to update
     */
    public DataControlUpdateWizard(IDataControlUpdateWizardCommandExecutor commandExecutor)
    {
        this.commandExecutor = commandExecutor;
        // Required so the container can run the command with a progress monitor.
        setNeedsProgressMonitor(true);
        IUpdateDataControlCommand command = commandExecutor != null ? commandExecutor.getCommand() : null;
        // Without an executor, command or label, the default window title stays.
        if (command != null && command.getLabel() != null)
        {
            setWindowTitle(command.getLabel());
        }
    }

    @Override
    public void addPages()
    {
        if (commandExecutor != null)
        {
            for (IWizardPage page : commandExecutor.createWizardPages())
            {
                addPage(page);
            }
        }
    }

    /**
     * Runs the update command; the wizard stays open if it fails, with the failure reported.
     */
    @Override
    public boolean performFinish()
    {
        if (commandExecutor == null || commandExecutor.getCommand() == null)
        {
            // With nothing to run, finish just closes the wizard.
            return true;
        }
        try
        {
            // Runs in the UI thread (no fork) and cannot be cancelled, so an interruption can only
            // come from the command itself.
            getContainer().run(false, false, new IRunnableWithProgress()
            {
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
                {
                    try
                    {
                        commandExecutor.execute(monitor);
                    }
                    catch (InterruptedException e)
                    {
                        // Rethrown unwrapped so the container treats it as a cancel, not a
                        // failure.
                        throw e;
                    }
                    catch (Exception e)
                    {
                        // Other failures are wrapped, as IRunnableWithProgress only lets these two
                        // checked exceptions through.
                        throw new InvocationTargetException(e);
                    }
                }
            });
            return true;
        }
        catch (InvocationTargetException e)
        {
            // The cause is unwrapped so the user sees the command's own exception. An Error cause
            // is reported through the wrapper.
            UIExceptionHandler.DEFAULT.setShell(getShell()).handleException(
                e.getCause() instanceof Exception ? (Exception)e.getCause() : e);
        }
        catch (InterruptedException e)
        {
            // Cancelled: the data control is left as it was.
        }
        // Returning false keeps the wizard open after a failure or a cancel.
        return false;
    }

    @Override
    public void dispose()
    {
        // The executor reference is dropped so the wizard does not keep it alive.
        commandExecutor = null;
        super.dispose();
    }
}
