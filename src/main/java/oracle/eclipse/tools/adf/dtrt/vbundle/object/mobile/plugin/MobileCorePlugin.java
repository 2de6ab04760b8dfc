package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.maf.CoreCordovaPluginRegistryExtMgr;
import oracle.eclipse.tools.adf.dtrt.maf.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.maf.ICoreCordovaPluginRegistry;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.PluginHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;

import org.eclipse.core.resources.IProject;
import org.osgi.framework.Version;

/**
 * An <em>MobileCorePlugin</em> is a decorator of a Cordova core plug-in.
 * 
 * @param <T> The &quot;decorated&quot; plug-in implementation.
 */
public abstract class MobileCorePlugin<T extends IPlugin> extends MobilePlugin<T> {

    /**
     * Builds new CoreCordovaPlugin wrappers on every call. If the context is disposed, the
     * application is not a MobileApplication, or there are no core plug-ins, the result is an
     * empty immutable list.
     */
    public static List<? extends MobileCorePlugin<?>> getPlugins(final IMobileObjectContext context) {
        if (DTRTUtil.isNotDisposed(context)) {
            final IMobileApplication mobileApplication = context.getMobileApplication();

            if (mobileApplication instanceof MobileApplication) {
                final List<? extends ICoreCordovaPlugin> plugins =
                    PluginHelper.getInstance(context.getAssemblyProject()).getCoreCordovaPlugins();

                // The list is sized to the plug-in count, so there is one wrapper for each
                // registry entry, in the registry's order.
                if (!plugins.isEmpty()) {
                    final List<CoreCordovaPlugin> list = new ArrayList<CoreCordovaPlugin>(plugins.size());

                    for (ICoreCordovaPlugin plugin : plugins) {
                        final CoreCordovaPlugin coreCordovaPlugin = new CoreCordovaPlugin(context, convert(plugin));

                        list.add(coreCordovaPlugin);
                    }

                    return Collections.unmodifiableList(list);
                }
            }
        }

        return Collections.emptyList();
    }

    /**
     * Answer an unmodifiable Set of Cordova core plug-in identifiers for the requested Device Access feature. If the
     * specified feature identifier is not recognized, then return an empty Set.
     * @param context An instance of IMobileObjectContext.
     * @param deviceFeatureDataControlObjectId An instance of String defining a Data Control DeviceFeature metadata object
     * identifier.
     * @return A Set of String objects.
     */
    public static Set<String> getDeviceAccessPluginIdentifiers(final IMobileObjectContext context,
                                                               final String deviceFeatureDataControlObjectId) {
        // A disposed context, or a null or empty feature id, gives an empty set without looking up
        // the project.
        if (DTRTUtil.isNotDisposed(context) && !DTRTUtil.isEmpty(deviceFeatureDataControlObjectId)) {
            IProject project = DTRTvContextUtil.getManager(context).getProject();

            if (project != null) {
                return getDeviceAccessPluginIdentifiers(project, deviceFeatureDataControlObjectId);
            }
        }

        return Collections.emptySet();
    }

    /**
     * Answer an unmodifiable Set of Cordova core plug-in identifiers for the requested Device Access feature. If the
     * specified feature identifier is not recognized, then return an empty Set.
     * @param context An instance of IMobilePageContext.
     * @param deviceFeatureDataControlObjectId An instance of String defining a Data Control DeviceFeature metadata object
     * identifier.
     * @return A Set of String objects.
     */
    public static Set<String> getDeviceAccessPluginIdentifiers(final IMobilePageContext context,
                                                               final String deviceFeatureDataControlObjectId) {
        if (DTRTUtil.isNotDisposed(context) && !DTRTUtil.isEmpty(deviceFeatureDataControlObjectId)) {
            IProject project = DTRTvContextUtil.getManager(context).getProject();

            if (project != null) {
                return getDeviceAccessPluginIdentifiers(project, deviceFeatureDataControlObjectId);
            }
        }

        return Collections.emptySet();
    }

    /**
     * Answer an unmodifiable Set of Cordova core plug-in identifiers for the requested Device Access feature. If the
     * specified feature identifier is not recognized, then return an empty Set.
     * @param project An instance of IProject.
     * @param deviceFeatureDataControlObjectId An instance of String defining a Data Control DeviceFeature metadata object
     * identifier.
     * @return A Set of String objects.
     */
    private static Set<String> getDeviceAccessPluginIdentifiers(final IProject project,
                                                                final String deviceFeatureDataControlObjectId) {
        // The null check below still guards the lookup when assertions are turned off.
        assert (project != null);

        final String versionString = (project != null) ? OEPEMetadataUtil.getMobileRuntimeVersion(project) : null;

        if (versionString != null) {
            final ICoreCordovaPluginRegistry registry =
                CoreCordovaPluginRegistryExtMgr.load(new Version(versionString));

            if (registry != null) {
                final Map<String, Set<String>> deviceFeaturePluginIdMap = registry.getDeviceFeaturePluginIdMap();

                // Feature ids not in the registry for this runtime version give an empty set, not
                // null.
                if (!deviceFeaturePluginIdMap.isEmpty() &&
                    (deviceFeaturePluginIdMap.get(deviceFeatureDataControlObjectId) != null)) {
                    // The wrapper is read-only but shares the registry's set. Later changes to the
                    // registry set show through it.
                    return Collections.unmodifiableSet(deviceFeaturePluginIdMap.get(deviceFeatureDataControlObjectId));
                }
            }
        }

        return Collections.emptySet();
    }

    /**
     * Copies registry data into a new EMF metadata object. The registry's synthetic id becomes the
     * metadata id, which MobilePlugin.getId prefers.
     */
    private static oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin convert(
                                                                                                               final ICoreCordovaPlugin plugin) {
        final oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin coreCordovaPlugin =
            IOEPEMafApplicationFactory.eINSTANCE.createCoreCordovaPlugin();

        coreCordovaPlugin.setId(plugin.getSyntheticId());
        coreCordovaPlugin.setPluginId(plugin.getPluginId());
        coreCordovaPlugin.setName(plugin.getName());
        coreCordovaPlugin.setVersion(plugin.getVersion());
        coreCordovaPlugin.setDescription(plugin.getDescription());

        return coreCordovaPlugin;
    }

    MobileCorePlugin(final IMobileObjectContext context, final T decoratedObject) {
        super(context, decoratedObject);
    }
}
