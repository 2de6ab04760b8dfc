package oracle.eclipse.tools.adf.dtrt.maf;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.osgi.framework.Version;

/**
 * Reads and checks the Cordova plug-in metadata of a mobile framework runtime version.
 */
public interface ICordovaPluginMetadataProvider
{
    /**
     * @return the description of the Cordova plug-in at the URI (its folder or its
     *         <code>plugin.xml</code>), or null if there is none
     */
    ICordovaPlugin loadMetadata(URI uri, Version version) throws Exception;

    /**
     * @return the plug-ins listed by the plug-in metadata of a feature archive
     */
    List<? extends ICordovaPluginInstance> loadMafPluginMetadata(InputStream inputStream, Version version) throws Exception;

    /**
     * Checks the plug-in references of an application metadata document.
     * @return the problems found, empty if none
     */
    List<ValidationMarker> validate(InputStream applicationInputStream, Version version) throws IOException, IntrospectionException;
}
