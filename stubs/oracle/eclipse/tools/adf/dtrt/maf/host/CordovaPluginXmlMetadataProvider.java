// Stand-in for the Cordova plug-in metadata provider that the host's mobile runtime bundles contribute
// to the extension point oracle.eclipse.tools.adf.dtrt.maf.cordovaPluginMetadataProvider (no registry
// serves them); contributed the same way by plugin.xml
package oracle.eclipse.tools.adf.dtrt.maf.host;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPluginInstance;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPluginMetadataProvider;
import oracle.eclipse.tools.adf.dtrt.maf.ValidationMarker;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.osgi.framework.Version;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a Cordova plug-in from its <code>plugin.xml</code>: the id and version of the root
 * element, the texts of its <code>name</code> and <code>description</code> and the platforms of
 * its <code>platform</code> elements. The runtime's own checks of plug-in references and its
 * plug-in lists of feature archives are not stood in for: they report nothing.
 */
public class CordovaPluginXmlMetadataProvider implements ICordovaPluginMetadataProvider
{
    private static final String PLUGIN_XML = "plugin.xml"; //$NON-NLS-1$

    public ICordovaPlugin loadMetadata(URI uri, Version version) throws Exception
    {
        File file = toFile(uri);
        if (file != null && file.isDirectory())
        {
            file = new File(file, PLUGIN_XML);
        }
        if (file == null || !file.isFile())
        {
            return null;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
        if (!"plugin".equals(root.getLocalName())) //$NON-NLS-1$
        {
            return null;
        }
        String name = null;
        String description = null;
        Set<Platform> platforms = EnumSet.noneOf(Platform.class);
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if ("name".equals(node.getLocalName())) //$NON-NLS-1$
            {
                name = node.getTextContent().trim();
            }
            else if ("description".equals(node.getLocalName())) //$NON-NLS-1$
            {
                description = node.getTextContent().trim();
            }
            else if ("platform".equals(node.getLocalName())) //$NON-NLS-1$
            {
                String platform = ((Element)node).getAttribute("name"); //$NON-NLS-1$
                for (Platform candidate : Platform.values())
                {
                    if (candidate != Platform.UNKNOWN && candidate.getCode().equalsIgnoreCase(platform))
                    {
                        platforms.add(candidate);
                    }
                }
            }
        }
        return new CordovaPlugin(root.getAttribute("id"), name, root.getAttribute("version"), description, platforms); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * @return the file of a file URI or of a workspace (platform resource) URI, null for others
     */
    private static File toFile(URI uri)
    {
        if (uri == null)
        {
            return null;
        }
        if ("file".equals(uri.getScheme())) //$NON-NLS-1$
        {
            return new File(uri);
        }
        String path = uri.getPath();
        if ("platform".equals(uri.getScheme()) && path != null && path.startsWith("/resource/")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path.substring("/resource".length())); //$NON-NLS-1$
            return resource != null && resource.getLocation() != null ? resource.getLocation().toFile() : null;
        }
        return null;
    }

    public List<? extends ICordovaPluginInstance> loadMafPluginMetadata(InputStream inputStream, Version version)
    {
        return Collections.emptyList();
    }

    public List<ValidationMarker> validate(InputStream applicationInputStream, Version version)
    {
        return Collections.emptyList();
    }

    private static final class CordovaPlugin implements ICordovaPlugin
    {
        private final String pluginId;
        private final String name;
        private final String version;
        private final String description;
        private final Set<Platform> platforms;

        CordovaPlugin(String pluginId, String name, String version, String description, Set<Platform> platforms)
        {
            this.pluginId = pluginId;
            this.name = name;
            this.version = version;
            this.description = description;
            this.platforms = platforms;
        }

        public String getPluginId()
        {
            return pluginId;
        }

        public String getName()
        {
            return name;
        }

        public String getVersion()
        {
            return version;
        }

        public String getDescription()
        {
            return description;
        }

        public boolean supportsPlatform(Platform platform)
        {
            return platforms.contains(platform);
        }
    }
}
