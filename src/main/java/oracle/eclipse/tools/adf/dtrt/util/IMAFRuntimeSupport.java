package oracle.eclipse.tools.adf.dtrt.util;

import org.osgi.framework.Version;

/**
 * The mobile runtime that an assembly project is built for.
 */
public interface IMAFRuntimeSupport
{
    /**
     * @return the runtime version, or null when the project names none
     */
    Version getVersion();
}
