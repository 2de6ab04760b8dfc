package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;

/**
 * Adds a URL connection to the connections of the mobile application.
 */
public interface ICreateURLConnectionCommand extends IContextCommand
{
    /**
     * The application whose connections receive the new URL connection.
     */
    ICreateURLConnectionCommand setApplication(IMobileApplication mobileApplication);

    IMobileApplication getApplication();

    /**
     * The URL connection added to the connections of the application.
     */
    ICreateURLConnectionCommand setURLConnection(IURLConnection urlConnection);

    IURLConnection getURLConnection();
}
