package oracle.eclipse.tools.adf.dtrt.object.mobile;

import java.net.URI;

/**
 * An external Cordova plug-in registered in the application.
 */
public interface IMobileExternalPlugin extends IMobileObject
{
    /**
     * @return the URI of the plug-in, or null
     */
    URI getPluginURI();
}
