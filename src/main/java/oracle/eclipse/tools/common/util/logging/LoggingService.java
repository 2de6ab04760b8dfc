package oracle.eclipse.tools.common.util.logging;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

/**
 * Writes to the platform log.
 */
public final class LoggingService
{
    private LoggingService()
    {
    }

    public static void logException(String message, Exception exception)
    {
        DTRTvBundle.log(new Status(IStatus.ERROR, DTRTvBundle.PLUGIN_ID, message, exception));
    }
}
