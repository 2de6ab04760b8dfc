package oracle.eclipse.tools.adf.dtrt.object.mobile;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;

/**
 * The mobile application of an assembly project.
 */
public interface IMobileApplication extends IMobileObject
{
    /**
     * @return the URL connections of the application
     */
    Collection<? extends IURLConnection> getURLConnections();

    /**
     * @return the roots of the expressions the application's objects may use
     */
    Collection<? extends ELRoot> getELRoots();

    /**
     * @return the external Cordova plug-ins registered in the application
     */
    List<?> getExternalCordovaPlugins();
}
