package oracle.eclipse.tools.adf.dtrt.maf;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.osgi.framework.Version;
import org.osgi.framework.VersionRange;

/**
 * Reads the implementations contributed to an extension point for ranges of mobile framework
 * runtime versions. Each contribution names its implementation in the attribute
 * <code>class</code> and the versions it serves in the attribute <code>versions</code>, an OSGi
 * version range (no range serves every version). The implementation created for a version is
 * kept for later requests.
 *
 * @param <T> the type of the implementations
 */
final class VersionedExtensions<T>
{
    private final String extensionPointId;
    private final Class<T> type;
    /**
     * Caches by exact version, null results included, so a version no contribution serves is not
     * looked up again.
     */
    private final Map<Version, T> loaded = new HashMap<Version, T>();

    VersionedExtensions(String extensionPointId, Class<T> type)
    {
        this.extensionPointId = extensionPointId;
        this.type = type;
    }

    /**
     * @return the implementation serving the version, or null if no contribution serves it
     * @throws CoreException if the implementation cannot be created
     */
    synchronized T load(Version version) throws CoreException
    {
        if (version == null)
        {
            return null;
        }
        // Uses containsKey rather than a null test on get, because a cached null is a valid
        // answer.
        if (loaded.containsKey(version))
        {
            return loaded.get(version);
        }
        T result = null;
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        IConfigurationElement[] elements =
            registry != null ? registry.getConfigurationElementsFor(extensionPointId) : new IConfigurationElement[0];
        for (IConfigurationElement element : elements)
        {
            String versions = element.getAttribute("versions"); //$NON-NLS-1$
            // A missing or blank range serves every version. The first matching contribution whose
            // class is of the right type wins.
            if (versions == null || versions.trim().length() == 0 || new VersionRange(versions.trim()).includes(version))
            {
                // If creation fails, or a range does not parse, nothing is cached and the next
                // request tries again.
                Object extension = element.createExecutableExtension("class"); //$NON-NLS-1$
                if (type.isInstance(extension))
                {
                    result = type.cast(extension);
                    break;
                }
            }
        }
        loaded.put(version, result);
        return result;
    }
}
