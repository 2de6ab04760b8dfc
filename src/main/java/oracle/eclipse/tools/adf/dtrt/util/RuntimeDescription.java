package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.osgi.framework.Version;

/**
 * The mobile runtime a resource is built for: the runtime of the application (assembly) project
 * of the resource.
 */
public class RuntimeDescription
{
    /**
     * A runtime version; two versions with the same text are equal.
     */
    private static final class RuntimeVersion implements IVersion
    {
        private final Version version;

        RuntimeVersion(Version version)
        {
            this.version = version;
        }

        @Override
        public String getVersionString()
        {
            // Only major, minor and micro are kept, so "1.2.3.beta" reads "1.2.3".
            return version.getMajor() + "." + version.getMinor() + "." + version.getMicro(); //$NON-NLS-1$ //$NON-NLS-2$
        }

        @Override
        public boolean equals(Object obj)
        {
            // Equality uses the text without the qualifier, so "1.2.3.beta" equals "1.2.3".
            // hashCode uses the same text.
            return obj instanceof RuntimeVersion && getVersionString().equals(((RuntimeVersion)obj).getVersionString());
        }

        @Override
        public int hashCode()
        {
            return getVersionString().hashCode();
        }

        @Override
        public String toString()
        {
            return getVersionString();
        }
    }

    private final IVersion version;

    private RuntimeDescription(IVersion version)
    {
        this.version = version;
    }

    /**
     * @param resource a resource of a mobile application
     * @return the runtime description of the application of the resource
     */
    public static RuntimeDescription computeDescription(IResource resource)
    {
        // The application (assembly) project is preferred. The resource's own project is the
        // fallback, and a null resource gives a description with a null version.
        IProject project = resource != null
            ? DTRTApplicationUtil.getAssemblyProject(resource, DTRTApplicationType.MOBILE) : null;
        if (project == null && resource != null)
        {
            project = resource.getProject();
        }
        IMAFRuntimeSupport support = project != null ? DTRTUtil.getMAFRuntimeSupport(project) : null;
        Version runtimeVersion = support != null ? support.getVersion() : null;
        // The version is null when there is no project, no runtime support, or no version.
        return new RuntimeDescription(runtimeVersion != null ? new RuntimeVersion(runtimeVersion) : null);
    }

    /**
     * @param text a version, "major.minor.micro"
     * @return the version
     * @throws IllegalArgumentException if the text is not a version
     */
    public static IVersion toVersion(String text)
    {
        // Missing parts become zero, so "2.3" gives "2.3.0".
        return new RuntimeVersion(Version.parseVersion(text));
    }

    /**
     * @return the runtime version, or null if the application names none
     */
    public IVersion getVersion()
    {
        return version;
    }
}
