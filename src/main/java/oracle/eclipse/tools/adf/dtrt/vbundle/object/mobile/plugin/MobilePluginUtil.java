/*
 * Static helpers that create, delete, re-add and look up the plug-ins of a mobile application, and
 * the references to them held by the application and by its features. Creating and re-adding keep
 * two lists in step: the EMF plug-in list inside the application's ICordovaPlugins container, and
 * the context's list of wrapper objects kept through DTRTvContextUtil. Deleting removes the
 * wrapper from the context first and touches the metadata only if that removal succeeds. Lookups
 * search the context's core and external plug-in lists by id. Feature references come from a
 * feature's child references object, from an archive's plug-in descriptions, or from feature
 * metadata. Platform queries and the set-platform command go to CordovaPluginUtil only when the
 * plug-in is a Cordova or core Cordova plug-in.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileFeaturesMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileFeatureArchivePluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileRootObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.IMobileArchivedPluginDescription;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedFeaturesNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchiveUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.security.jps.InvalidStateException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Holder of static helpers that cannot be instantiated; the create, delete and add methods are
 * package-private, so only code in this package can change the plug-in lists through them.
 */
public final class MobilePluginUtil {
    /**
     * Private so that no instances can be made; every member is static.
     */
    private MobilePluginUtil() {

    }

    static final String PLUGIN_DEFAULT_BASE_NAME = "plugin";
    
    /**
     * Returns a fresh id from DTRTUtil only when the context is non-null and the type is a
     * MobilePluginType other than CORE_CORDOVA_PLUGIN; the core type throws InvalidStateException,
     * and a null context or any other describable yields null.
     */
    public static String computeUniqueId(IMobileObjectContext context, IDescribable creatableType, String baseId) {
        if (context != null && creatableType instanceof MobilePluginType) {
            if (creatableType == MobilePluginType.CORE_CORDOVA_PLUGIN) {
                throw new InvalidStateException("Cannot create a core cordova plugin");
            }
            String uniqueId = DTRTUtil.computeGloballyUniqueId(null);
            return uniqueId;
        }
        return null;
    }
    
    /**
     * Only EXTERNAL_CORDOVA_PLUGIN is handled; any other type returns null and changes nothing.
     * The steps run in order: load the context's plug-in list, make sure the container exists,
     * create the EMF object and add it to the container, wrap it, give both the same id, and only
     * then register the wrapper with the context.
     */
    static IMobileExternalPlugin createMobilePlugin(ICreateObjectCommand command, MobilePluginType mobilePluginType,
            String uniquePluginId, IProgressMonitor progressMonitor) throws Exception {

        if (mobilePluginType == MobilePluginType.EXTERNAL_CORDOVA_PLUGIN) {
            // Strictly internal (package access) API - cast allowed here (API leakage unlikely).
            IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
            // The context's plug-in list is loaded before the model has the new plug-in, which it
            // would otherwise list as well.
            context.getMobileExternalPlugins();

            // Make sure there is something to house the plugin.
            ICordovaPlugins cordovaPlugins = CordovaPluginUtil.getCordovaPluginsObject(context.getMobileApplication(),
                    true);

            // Instantiate a straight CPM plugin object
            ICordovaPlugin cordovaPlugin = IOEPEMafApplicationFactory.eINSTANCE.createCordovaPlugin();

            // Add it to the plugins object.
            cordovaPlugins.getCordovaPlugin().add(cordovaPlugin);

            // Instantiate the DTRT wrapper for the new CPM plugin object
            ExternalCordovaPlugin externalCordovaPlugin = new ExternalCordovaPlugin(context, cordovaPlugin);

            // Make sure the plugin has a unique identifier before adding it to the context.
            if (uniquePluginId == null) {
                // A null id is replaced by a generated one; the type here is always external, so
                // computeUniqueId cannot throw on this path.
                uniquePluginId = computeUniqueId(context, mobilePluginType, null);
            }
            // The wrapper and the EMF object get the same id because lookups compare both:
            // getPlugin checks the wrapper id, while getMobilePlugin checks the decorated
            // ICordovaPlugin id for external plug-ins.
            externalCordovaPlugin.setId(uniquePluginId);
            cordovaPlugin.setId(uniquePluginId);

            // Add the plugin to the application model
            DTRTvContextUtil.addMobilePlugin(context, externalCordovaPlugin, -1);

            // Returns the wrapper; the new EMF object is reachable through its getDecoratedObject.
            return externalCordovaPlugin;
        }
        return null;
    }

    /**
     * The uri must resolve to a MobileExternalPlugin, or the cast throws ClassCastException. When
     * DTRTvContextUtil.removeMobilePlugin returns false, the metadata is left as it is and null is
     * returned. On success, the returned wrapper still holds its detached EMF object, and
     * addMobilePlugin can insert that object again.
     */
    static IMobileExternalPlugin deleteMobilePlugin(IMobileObjectContext context, URI uri, IProgressMonitor monitor)
            throws Exception {
        // find the mobile plugin from its uri.
        MobileExternalPlugin<?> mobilePlugin = (MobileExternalPlugin<?>)context.find(uri);

        // Remove the plugin from the model.
        if (DTRTvContextUtil.removeMobilePlugin(context, mobilePlugin)) {
            // Remove the plugin on the metadata
            EObject container = ((IPlugin)mobilePlugin.getDecoratedObject()).eContainer();
            // The container is read before this call because EcoreUtil.delete detaches the object,
            // after which eContainer() would return null.
            EcoreUtil.delete((EObject) mobilePlugin.getDecoratedObject());

            // If the parent container is the wrapper container for all plugins then
            // remove the wrapper element (which is defaulted).
            if (container instanceof ICordovaPlugins) {
                // Only a container of type ICordovaPlugins is passed on, so another kind of parent
                // is never removed here.
                DTRTUtil.deleteIfDefault(container);
            }

            // Marks the wrapper as deleted; addMobilePlugin clears the flag when the wrapper is
            // put back.
            mobilePlugin.setDeleted(true);
            return mobilePlugin;
        }
        return null;
    }
    
    /**
     * Puts an existing wrapper, such as one returned by deleteMobilePlugin, back into both lists
     * at the same position. The decorated object must be non-null, which is checked only by an
     * assertion. A negative index appends. For example, index 2 inserts the EMF object at position
     * 2 of the container and also passes 2 to the context, while -1 appends it to both.
     */
    static void addMobilePlugin(IMobileObjectContext context, ExternalCordovaPlugin externalCordovaPlugin,
            int index, IProgressMonitor monitor) {

        // Strictly internal (package access) API - cast allowed here (API leakage unlikely).

        assert (externalCordovaPlugin.getDecoratedObject() != null);

        // If required make sure plugins wrapper object exists.
        ICordovaPlugins cordovaPlugins = CordovaPluginUtil.getCordovaPluginsObject(context.getMobileApplication(), true);

        // Add the CordovaPlugin to the plugins container object.
        if (index >= 0) {
            // List.add(int, E) throws IndexOutOfBoundsException when the index is greater than the
            // container's current plug-in count.
            cordovaPlugins.getCordovaPlugin().add(index,
                    externalCordovaPlugin.getDecoratedObject());
            DTRTvContextUtil.addMobilePlugin(context, externalCordovaPlugin, index);
        } else {
            cordovaPlugins.getCordovaPlugin().add(externalCordovaPlugin.getDecoratedObject());
            DTRTvContextUtil.addMobilePlugin(context, externalCordovaPlugin, -1);
        }

        // Yes it undeleted.
        externalCordovaPlugin.setDeleted(false);

    }

    
    /**
     * Resolves a plug-in reference to its wrapper by id. The core list is searched first,
     * comparing wrapper ids; then the external list, comparing the id of each decorated
     * ICordovaPlugin. If the same id appears in both lists, the core plug-in is returned. An empty
     * id or no match gives null. The asserts run only when assertions are enabled.
     */
    public static MobilePlugin<?> getMobilePlugin(IMobileObjectContext context,
                                                  MobileRootObject<?> mobileRootObject,
                                                  IPluginReference reference) {
        assert context != null;
        assert mobileRootObject != null;
        assert reference != null;

        String id = reference.getId();
        if(!DTRTUtil.isEmpty(id)) {
            // core plugins
            List<? extends IMobileObject> mobileCorePlugins = context.getMobileCorePlugins();
            for (IMobileObject corePlugin : mobileCorePlugins) {
                if(corePlugin.getId().equals(id)) {
                    // The cast assumes every element of the core list is a CoreCordovaPlugin.
                    return (CoreCordovaPlugin) corePlugin;
                }
            }
            // external cordova plugins
            List<? extends IMobileExternalPlugin> mobileExternalPlugins = context.getMobileExternalPlugins();
            for (IMobileExternalPlugin externalPlugin : mobileExternalPlugins) {
                // External plug-ins that are not ExternalCordovaPlugin wrappers, or whose
                // decorated object is null, are skipped.
                if(externalPlugin instanceof ExternalCordovaPlugin) {
                    ExternalCordovaPlugin extPlugin = (ExternalCordovaPlugin)externalPlugin;
                    ICordovaPlugin plugin = extPlugin.getDecoratedObject();
                    if(plugin != null) {
                        if(id.equals(plugin.getId())) {
                            return extPlugin;
                        }
                    }
                }
            }
        }

        return null;
    }
    

    /**
     * Gets the application level required plugins.
     *
     * @param context
     * @return
     */
    public static MobileObjectPluginReferences getApplicationPluginReferences(IMobileObjectContext context) {
        // Returns the first application child that is a MobileObjectPluginReferences, or null when
        // the application has none.
        List<? extends IMobileChild> children = context.getMobileApplication().getChildren();

        for (IMobileChild child : children) {
            if (child instanceof MobileObjectPluginReferences) {
                return (MobileObjectPluginReferences)child;
            }
        }
        return null;
    }
    
    /**
     * Get the mobile plugin reference value for the specified plugin at the application level.
     *
     * @param context
     * @param mobilePlugin
     * @return
     */
    public static MobilePluginReferenceValue getApplicationPluginReference(IMobileObjectContext context,
            MobilePlugin<? extends IPlugin> mobilePlugin) {
        // Get the required plugins at the application level
        assert (mobilePlugin != null);
        MobileObjectPluginReferences applicationPluginReferences = getApplicationPluginReferences(context);
        if (applicationPluginReferences != null) {
            // Matches the id of each stored reference against the plug-in's id; the first match is
            // returned.
            for (MobilePluginReferenceValue pluginReferenceValue : applicationPluginReferences.getPluginReferenceValues()) {
                if (pluginReferenceValue.getPluginReference().getId().equals(mobilePlugin.getId())) {
                    return pluginReferenceValue;
                }
            }
        }
        return null;
    }

    /**
     * Get the mobile plugin reference value for the specified plugin at the feature level.
     *
     * @param context
     * @param mobileFeature
     * @param mobilePlugin
     * @return
     */
    public static MobilePluginReferenceValue getFeaturePluginReferenceValue(IMobileObjectContext context,
            MobileFeature mobileFeature, MobilePlugin<? extends IPlugin> mobilePlugin) {
        // Returns null early when the context or feature is disposed or either argument is null,
        // so the loop below never runs on a stale model.
        if (!DTRTUtil.isNotDisposed(context) || mobileFeature == null ||
            !DTRTObjectUtil.isNotDisposed(mobileFeature) || mobilePlugin == null) {
            return null;
        }
        
        // Get the required plugins at the feature level
        MobileObjectPluginReferences featurePluginReferences = getFeaturePluginReferences(context, mobileFeature);
        if (featurePluginReferences != null) {
            for (MobilePluginReferenceValue pluginReferenceValue : featurePluginReferences.getPluginReferenceValues()) {
                // Unlike the application-level lookup, this compares wrapper objects with equals
                // rather than ids. A reference value without a plug-in value gives null here and
                // never matches, because mobilePlugin is non-null.
                MobilePlugin<? extends IPlugin> ref = pluginReferenceValue.getMobilePluginValue() != null ? pluginReferenceValue.getMobilePluginValue().getMobilePlugin() : null;
                if (mobilePlugin.equals(ref)) {
                    return pluginReferenceValue;
                }
            }
        }
        return null;
    }
    
    /**
     * For an archived feature, builds a new MobileFeatureArchivePluginReferences for the archive
     * that owns the feature's archived-features node. For any other feature, finds it in
     * context.getMobileFeatures() by equals and returns its first MobileObjectPluginReferences
     * child. Returns null if nothing matches.
     */
    public static MobileObjectPluginReferences getFeaturePluginReferences(IMobileObjectContext context,
            MobileFeature mobileFeature) {
        // Get the required plugins at the feature level
        if(MobileFeature.isArchivedFeatureObject(mobileFeature)) {
            MobileArchivedFeaturesNode featureArchiveNode = MobileFeatureArchiveUtil.getMobileArchivedFeaturesNode(context, mobileFeature);
            // A new object is built on every call, so two calls for the same archived feature
            // return distinct instances.
            return new MobileFeatureArchivePluginReferences(context, featureArchiveNode.getParent());
        }

        List<? extends IMobileFeature> mobileFeatures = context.getMobileFeatures();
        for (IMobileFeature aFeature : mobileFeatures) {
            if (aFeature.equals(mobileFeature) == true) {
                List<? extends IMobileChild> children = aFeature.getChildren();
                for (IMobileChild child : children) {
                    if (child instanceof MobileObjectPluginReferences) {
                           return (MobileObjectPluginReferences)child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gathers, from every registered feature, the references that name this plug-in's id. An empty
     * id returns an immutable empty set at once. Archived features yield newly built references,
     * and metadata-backed features yield their stored ones.
     */
    public static Set<MobileFeaturePluginReference> getFeaturePluginReferences(IMobileObjectContext context,
            MobilePlugin<? extends IPlugin> mobilePlugin) {
        Set<MobileFeaturePluginReference> set = new HashSet<>();
        final String pluginId = mobilePlugin.getId();
        if (DTRTUtil.isEmpty(pluginId)) {
            return Collections.emptySet();
        }

        Collection<? extends IMobileFeature> mobileFeatures = null;
        mobileFeatures = context.getRegisteredFeatures();

        // Decides whether the references built for archived features are core or external Cordova
        // references.
        final boolean coreCordovaPlugin = mobilePlugin instanceof CoreCordovaPlugin;

        for (IMobileFeature object : mobileFeatures) {
            if (object instanceof MobileFeature) {
                MobileFeature mobileFeature = (MobileFeature)object;
                // Archived features store no reference objects, so a detached reference is built
                // from the archive's plug-in description whose equivalent plug-in has the
                // requested id. The new reference takes the description's own plug-in id, which
                // can differ from the id it was matched on.
                if (MobileFeature.isArchivedFeatureObject(mobileFeature)) {
                    MobileArchivedFeaturesNode featureArchiveNode = MobileFeatureArchiveUtil.getMobileArchivedFeaturesNode(context,
                            mobileFeature);
                    IMobileFeatureArchive mobileFeatureArchive = featureArchiveNode.getParent();
                    if (mobileFeatureArchive instanceof MobileFeatureArchive) {
                        if (((MobileFeatureArchive)mobileFeatureArchive).getPlugins() != null) {
                            for (IMobileArchivedPluginDescription pluginDescription : ((MobileFeatureArchive)mobileFeatureArchive).getPlugins()) {
                                // Descriptions without an equivalent plug-in cannot be matched and
                                // are passed over.
                                if (pluginDescription.getEquivalentPlugin() == null) {
                                    continue;
                                }
                                String pluginEqivalentPluginId = pluginDescription.getEquivalentPlugin().getId();
                                if (pluginId.equals(pluginEqivalentPluginId)) {
                                    if (coreCordovaPlugin) {
                                        // The new reference is not added to any container; it
                                        // exists only inside the returned
                                        // MobileFeaturePluginReference.
                                        ICoreCordovaPluginReference coreCordovaPluginReference = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReference();
                                        coreCordovaPluginReference.setId(pluginDescription.getPluginId());
                                        coreCordovaPluginReference.setEnabledAndroid(pluginDescription.isAndroidSupported());
                                        coreCordovaPluginReference.setEnabledIOS(pluginDescription.isIOSSupported());
                                        coreCordovaPluginReference.setNotes(pluginDescription.getNotes());
                                        set.add(new MobileFeaturePluginReference(mobileFeature, coreCordovaPluginReference));
                                    } else {
                                        ICordovaPluginReference cordovaPluginReference = IOEPEMafCommonFactory.eINSTANCE.createCordovaPluginReference();
                                        cordovaPluginReference.setId(pluginDescription.getPluginId());
                                        cordovaPluginReference.setEnabledAndroid(pluginDescription.isAndroidSupported());
                                        cordovaPluginReference.setEnabledIOS(pluginDescription.isIOSSupported());
                                        cordovaPluginReference.setNotes(pluginDescription.getNotes());
                                        set.add(new MobileFeaturePluginReference(mobileFeature, cordovaPluginReference));
                                    }
                                    // Only the first matching plugin description of an archive is used.
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Get the required plugins at the feature level
                    MobileFeaturesMetadataElement mobileFeaturesMetadata = mobileFeature.getMetadata(false);
                    IFeature featureMetaData = getFeatureMetaData(mobileFeaturesMetadata, mobileFeature);

                    if (featureMetaData != null && featureMetaData.getPluginReferences() != null) {
                        ICoreCordovaPluginReferences coreCordovaPluginReferences = featureMetaData.getPluginReferences().getCoreCordovaPluginReferences();
                        if (coreCordovaPluginReferences != null && !coreCordovaPluginReferences.getPluginReference().isEmpty()) {
                            for (ICoreCordovaPluginReference coreRef : coreCordovaPluginReferences.getPluginReference()) {
                                // Null entries in the metadata list are skipped instead of failing
                                // on getId().
                                if (coreRef != null && pluginId.equals(coreRef.getId())) {
                                    set.add(new MobileFeaturePluginReference(mobileFeature, coreRef));
                                }
                            }
                        }
                        ICordovaPluginReferences cordovaPluginReferences = featureMetaData.getPluginReferences().getCordovaPluginReferences();

                        if (cordovaPluginReferences != null && !cordovaPluginReferences.getPluginReference().isEmpty()) {
                            for (ICordovaPluginReference extRef : cordovaPluginReferences.getPluginReference()) {
                                if (extRef != null && pluginId.equals(extRef.getId())) {
                                    set.add(new MobileFeaturePluginReference(mobileFeature, extRef));
                                }
                            }
                        }
                    }
                }
            }
        }
        // The caller gets a read-only view of the collected set.
        return Collections.unmodifiableSet(set);
    }
    
    /**
     * Finds the IFeature whose feature reference equals the feature's id. Null metadata or no
     * match gives null, and the caller then adds no metadata references for that feature.
     */
    private static IFeature getFeatureMetaData(MobileFeaturesMetadataElement featuresMetadata, MobileFeature feature) {
        if (featuresMetadata != null) {
            for (IFeature featureMetaData : featuresMetadata.getFeatures().getFeature()) {
                if (feature.getId().equals(featureMetaData.getFeatureReference())) {
                    return featureMetaData;
                }
            }
        }
        return null;
    }


    /**
     * Get all plugins including core cordova plugins and 3rd party plugins
     *
     * @param context
     * @return
     */
    public static Collection<? extends MobilePlugin<? extends IPlugin>> getAllPlugins(IMobileObjectContext context) {
        // The list is sized for both plug-in lists. Core plug-ins are added before external ones,
        // so getPlugin returns the core plug-in when both share an id.
        Collection<MobilePlugin<? extends IPlugin>> allPlugins =
            new ArrayList<MobilePlugin<? extends IPlugin>>((context.getMobileExternalPlugins()).size() +
                                                 (context.getMobileCorePlugins()).size());
        // Corresponding core cordova plugin and 3rd party plugins
        allPlugins.addAll((List<? extends MobilePlugin<? extends IPlugin>>)(List<?>)context.getMobileCorePlugins());
        allPlugins.addAll((List<? extends MobilePlugin<? extends IPlugin>>)(List<?>)context.getMobileExternalPlugins());

        return Collections.unmodifiableCollection(allPlugins);
    }

    /**
     * Get plugin by Id, may be core cordova plugin or 3rd party plugins
     *
     * @param context
     * @param id
     * @return
     */
    public static MobilePlugin<? extends IPlugin> getPlugin(IMobileObjectContext context, String id) {
        // A null context or empty id returns null without building the plug-in list.
        if (context != null && !DTRTUtil.isEmpty(id)) {
            Collection<? extends MobilePlugin<? extends IPlugin>> plugins = getAllPlugins(context);
            for (MobilePlugin<? extends IPlugin> plugin : plugins) {
                if (plugin != null && id.equals(plugin.getId())) {
                    return plugin;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns an empty set for a null plug-in, a null decorated object, or any decorated type
     * other than ICordovaPlugin or ICoreCordovaPlugin; otherwise CordovaPluginUtil works out the
     * platforms.
     */
    public static Set<oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform> getSupportedPlatforms(MobilePlugin<? extends IPlugin> pluginValue) {
        if (pluginValue == null || pluginValue.getDecoratedObject() == null) {
            return Collections.emptySet();
        }
        if (pluginValue.getDecoratedObject() instanceof ICordovaPlugin || pluginValue.getDecoratedObject() instanceof ICoreCordovaPlugin) {
            return CordovaPluginUtil.getSupportedPlatforms((IPlugin)pluginValue.getDecoratedObject());
        }
        return Collections.emptySet();
    }

    /**
     * The reference value must be non-null. Plug-ins of any other type have no enabled platforms
     * and get an empty set.
     */
    public static Set<oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform> getEnabledPlatforms(MobilePluginReferenceValue pluginReferenceValue) {
        IPlugin plugin = pluginReferenceValue.getPlugin();
        if (plugin instanceof ICordovaPlugin || plugin instanceof ICoreCordovaPlugin) {
            return CordovaPluginUtil.getEnabledPlatforms(pluginReferenceValue);
        }
        return Collections.emptySet();
    }

    /**
     * The reference value and its plug-in value must be non-null; a null plug-in leads to an empty
     * supported set, so the result is false.
     */
    public static boolean getIsSupportedForPlatform(MobilePluginReferenceValue pluginReferenceValue,
             oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform platform) {
        Set<oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform> supportedPlatforms =
            getSupportedPlatforms(pluginReferenceValue.getMobilePluginValue().getMobilePlugin());
        boolean result = supportedPlatforms.contains(platform);
        return result;
    }

    /**
     * Reads the platform flag from the reference, cast to the reference type that matches the
     * plug-in type. For example, an external plug-in with IOS returns isEnabledIOS() of its
     * ICordovaPluginReference. Any other platform, or any other plug-in type, gives false.
     */
    public static boolean getIsEnabledForPlatform(MobilePluginReferenceValue pluginReferenceValue,
            oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform platform) {
        // Get status from the appropriate reference
        if (pluginReferenceValue.getMobilePluginValue().getMobilePlugin().getPluginType() ==
            MobilePluginType.EXTERNAL_CORDOVA_PLUGIN) {
            boolean result =
                platform == oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.ANDROID ?
                ((ICordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledAndroid() :
                  platform == oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.IOS ?
                  ((ICordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledIOS() :
                  platform == oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.WINDOWS ?
                  ((ICordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledWindows() : false;
            return result;
        } else if (pluginReferenceValue.getMobilePluginValue().getMobilePlugin().getPluginType() ==
            MobilePluginType.CORE_CORDOVA_PLUGIN) {
            boolean result =
                platform == oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.ANDROID ?
                ((ICoreCordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledAndroid() :
                  platform == oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.IOS ?
                  ((ICoreCordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledIOS() :
                  platform == oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.WINDOWS ?
                  ((ICoreCordovaPluginReference)pluginReferenceValue.getPluginReference()).isEnabledWindows() : false;
            return result;
        }
        return false;
    }

    public static void setRuntimeValidationStatus(MobilePluginReferenceValue pluginReferenceValue,
            IStatus status) {
        // The status is stored on the reference value itself; no validation runs here.
        pluginReferenceValue.setValidationStatus(status);
    }

    public static Collection<? extends MobilePluginReferenceValue> getPluginReferenceValues(IMobileObjectContext context,
            MobileObjectPluginReferences mobileObjectPluginReferences, IPluginReferences pluginReferences) {
        // A null references object gives an immutable empty set; otherwise CordovaPluginUtil
        // builds the values.
        if (pluginReferences != null) {
            Collection<? extends MobilePluginReferenceValue> pluginReferenceValues = CordovaPluginUtil.getPluginReferenceValues(context, mobileObjectPluginReferences, pluginReferences);
            return pluginReferenceValues;
        }
        return Collections.emptySet();
    }
    
    public static ICommand createSetPlatformCommand(IMobileObjectContext context,
                                                    MobilePluginReferenceValue mobilePluginReferenceValue,
                                                    oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform platform,
                                                    boolean enabled) {
        // Returns null for plug-ins that are neither Cordova nor core Cordova, so callers must
        // handle a null command.
        IPlugin plugin = mobilePluginReferenceValue.getPlugin();
        if (plugin instanceof ICordovaPlugin || plugin instanceof ICoreCordovaPlugin) {
            return CordovaPluginUtil.createSetPlatformCommand(context, mobilePluginReferenceValue, platform, enabled);
        }
        return null;
    }

    public static Collection<String> getDeviceAccessPluginIdentifiers(IMobilePageContext context,
            IDataControlObject rootChildObject, IProgressMonitor monitor) {
        // Looks up the identifiers by the id of the given data control object, through
        // MobileCorePlugin.
        Collection<String> pluginInfo =
            MobileCorePlugin.getDeviceAccessPluginIdentifiers(context, rootChildObject.getId());
        return pluginInfo;
    }

    /**
     * Maps each data control object used by the page definition to its root child and collects
     * that root's device-access plug-in ids. Objects without a root are skipped, and the set drops
     * ids reported more than once. Each root is given a one-unit sub-monitor from
     * ProgressMonitorUtil.submon.
     */
    public static Set<String> getUsedDeviceAccessPluginIdentifiers(IMobilePageContext context,
            IPageDefinition pageDefinition, IProgressMonitor monitor) {
        Set<String> identifiers = new HashSet<String>();
        for(IDataControlObject dataControlObject:pageDefinition.getUsedDataControlObjects()) {
            IDataControlChild rootChild = DataControlUtil.computeRootDataControlChild(dataControlObject);
            if(rootChild != null) {
                identifiers.addAll(MobilePluginUtil.getDeviceAccessPluginIdentifiers(context, rootChild, ProgressMonitorUtil.submon(monitor, 1)));
            }
        }
        return identifiers;
    }
}
