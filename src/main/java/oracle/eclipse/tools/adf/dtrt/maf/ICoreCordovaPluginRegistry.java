package oracle.eclipse.tools.adf.dtrt.maf;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The core Cordova plug-ins of a mobile framework runtime version.
 */
public interface ICoreCordovaPluginRegistry
{
    /**
     * @return the core plug-ins
     */
    List<? extends ICoreCordovaPlugin> getPlugins();

    /**
     * @return for each device feature id, the synthetic ids of the core plug-ins it needs
     */
    Map<String, Set<String>> getDeviceFeaturePluginIdMap();
}
