package oracle.eclipse.tools.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Null-tolerant helpers for progress monitors.
 */
@SuppressWarnings("deprecation")
public final class ProgressMonitorUtil
{
    private ProgressMonitorUtil()
    {
    }

    public static void beginTask(IProgressMonitor monitor, int totalWork)
    {
        if (monitor != null)
        {
            monitor.beginTask("", totalWork);
        }
    }

    /**
     * Starts the task with its name, when there is a monitor.
     */
    public static void beginTask(IProgressMonitor monitor, String taskName, int totalWork)
    {
        if (monitor != null)
        {
            monitor.beginTask(taskName != null ? taskName : "", totalWork); //$NON-NLS-1$
        }
    }

    public static void worked(IProgressMonitor monitor, int work)
    {
        if (monitor != null)
        {
            monitor.worked(work);
        }
    }

    public static void done(IProgressMonitor monitor)
    {
        if (monitor != null)
        {
            monitor.done();
        }
    }

    /**
     * @return a monitor for the given part of the work of the parent, never null.
     */
    public static IProgressMonitor submon(IProgressMonitor monitor, int ticks)
    {
        return monitor != null ? new SubProgressMonitor(monitor, ticks) : new NullProgressMonitor();
    }

    /**
     * @throws InterruptedException when the monitor was cancelled.
     */
    public static void checkIfCanceled(IProgressMonitor monitor) throws InterruptedException
    {
        if (monitor != null && monitor.isCanceled())
        {
            throw new InterruptedException();
        }
    }
}
