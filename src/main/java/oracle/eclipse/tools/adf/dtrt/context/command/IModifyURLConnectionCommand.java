package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;

/**
 * Replaces a URL connection of the mobile application with a changed copy.
 */
public interface IModifyURLConnectionCommand extends IContextCommand
{
    /**
     * The application whose URL connection is replaced.
     */
    IModifyURLConnectionCommand setApplication(IMobileApplication mobileApplication);

    IMobileApplication getApplication();

    /**
     * The changed copy that replaces a URL connection of the application.
     */
    IModifyURLConnectionCommand setURLConnection(IURLConnection urlConnection);

    IURLConnection getURLConnection();
}
