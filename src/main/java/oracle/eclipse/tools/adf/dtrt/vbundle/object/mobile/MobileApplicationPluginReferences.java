/*
 * Checks that the mobile application enables the plugins, and the platforms of each plugin, that
 * its registered features enable, and reports each gap as a warning status.
 * getMissingPluginReferenceValues groups every feature's plugin references by plugin value. It
 * merges each group into one ConsolidatedMobilePluginReferenceValue holding the union of enabled
 * platforms, then compares that union with the application's own reference to the same plugin,
 * matched by id. doValidate adds to those warnings a check that, when a feature has security
 * enabled, the application references the network information plugin. It runs the checks only
 * while the parent is accessible and the context is not disposed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.PluginHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginReferenceValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public final class MobileApplicationPluginReferences extends MobileObjectPluginReferences {

    /**
     * Warning status for one gap. Either the application has no reference to a plugin the features
     * use (PLUGIN_NOT_ENABLED), or it references the plugin but not one platform the features
     * enable (PLATFORM_NOT_ENABLED, which carries that platform). Its text is built on demand in
     * getMessage, not passed to the constructor.
     */
    public static class MissingPluginEnablementStatus extends Status {
        public enum IssueType {
            PLUGIN_NOT_ENABLED, PLATFORM_NOT_ENABLED
        }

        private ConsolidatedMobilePluginReferenceValue consolidatedMobilePluginReferenceValue;
        private IssueType issueType;
        private Platform missingPlatform;

        /**
         * Used for one platform that the features enable but the application reference does not;
         * the platform must be non-null.
         */
        MissingPluginEnablementStatus(final ConsolidatedMobilePluginReferenceValue consolidatedMobilePluginReferenceValue,
            final Platform missingPlatform) {
            this(consolidatedMobilePluginReferenceValue, IssueType.PLATFORM_NOT_ENABLED, missingPlatform);
        }

        /**
         * Used when the application has no reference to the plugin at all; missingPlatform stays
         * null.
         */
        MissingPluginEnablementStatus(final ConsolidatedMobilePluginReferenceValue consolidatedMobilePluginReferenceValue) {
            this(consolidatedMobilePluginReferenceValue, IssueType.PLUGIN_NOT_ENABLED, null);
        }

        private MissingPluginEnablementStatus(final ConsolidatedMobilePluginReferenceValue consolidatedMobilePluginReferenceValue, final IssueType issueType, 
            final Platform missingPlatform) {
            // Severity is always WARNING, and the message passed to super is null because
            // getMessage is overridden.
            super(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.mobile.v23", null);

            // missingPlatform is null exactly for PLUGIN_NOT_ENABLED. Both callers keep the
            // non-empty platforms rule: the platform case iterates those very platforms, and the
            // plugin case checks for emptiness before creating the status.
            assert consolidatedMobilePluginReferenceValue != null;
            assert !consolidatedMobilePluginReferenceValue.getEnabledPlatforms().isEmpty();
            assert issueType != null;
            assert issueType == IssueType.PLUGIN_NOT_ENABLED ? missingPlatform == null : missingPlatform != null;

            this.consolidatedMobilePluginReferenceValue = consolidatedMobilePluginReferenceValue;
            this.issueType = issueType;
            this.missingPlatform = missingPlatform;
        }

        public MobilePlugin<? extends IPlugin> getMobilePlugin() {
            return consolidatedMobilePluginReferenceValue.getMobilePlugin();
        }

        public Set<Platform> getEnabledPlatforms() {
            return consolidatedMobilePluginReferenceValue.getEnabledPlatforms();
        }

        public Platform getMissingPlatform() {
            return missingPlatform;
        }

        public IssueType getIssueType() {
            return issueType;
        }

        protected String getMobilePluginString() {
            return getMobilePlugin().getDescriptor().getLabel();
        }

        /**
         * Valid only for PLATFORM_NOT_ENABLED, since getMissingPlatform is null otherwise;
         * getMessage calls it only on that branch.
         */
        protected String getMissingPlatformsString() {
            return getMissingPlatform().getCode();
        }

        @Override
        public String getMessage() {
            // Chooses the message template by issue type, filling in the plugin descriptor's label
            // and, for a platform gap, the platform code.
            return issueType == IssueType.PLUGIN_NOT_ENABLED ? NLS.bind(MobileMessages.missingPluginReference, getMobilePluginString())
                : NLS.bind(MobileMessages.missingPluginPlatformReference, getMobilePluginString(), getMissingPlatformsString());
        }
    }

    private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(MobileMessages.enabledPlugins, null, DTRTBundleIcon.DEVICE_ACCESS);

    /**
     * Joins several feature references to the same plugin into one. It keeps the first reference
     * only to reach the plugin, and keeps a set of platforms that grows as later references are
     * merged in.
     */
    private static class ConsolidatedMobilePluginReferenceValue {

        private MobilePluginReferenceValue mobilePluginReferenceValue;
        private Set<Platform> enabledPlatforms;

        public ConsolidatedMobilePluginReferenceValue(final MobilePluginReferenceValue mobilePluginReferenceValue) {
            assert mobilePluginReferenceValue != null;
            this.mobilePluginReferenceValue = mobilePluginReferenceValue;
            // Seeded from the first reference; later references add to this same set through
            // mergePlatformSupport.
            this.enabledPlatforms = MobilePluginUtil.getEnabledPlatforms(mobilePluginReferenceValue);
        }

        /**
         * Adds to enabledPlatforms the platforms the other reference enables and skips those
         * already present, so the result is the union. For example, android from one feature and
         * ios from another give {android, ios}.
         */
        public void mergePlatformSupport(final MobilePluginReferenceValue other) {
            Set<Platform> otherEnabledPlatforms = MobilePluginUtil.getEnabledPlatforms(other);
            for (Platform platform : otherEnabledPlatforms) {
                if (!enabledPlatforms.contains(platform)) {
                    enabledPlatforms.add(platform);
                }
            }
        }

        public Set<Platform> getEnabledPlatforms() {
            return enabledPlatforms;
        }

        public MobilePlugin<? extends IPlugin> getMobilePlugin() {
            // May be null; getMissingPluginReferenceValues skips consolidated values whose plugin
            // is null.
            return mobilePluginReferenceValue.getMobilePluginValue().getMobilePlugin();
        }
    }

    public MobileApplicationPluginReferences(final MobileApplication parent) {
        super(parent.getContext(), parent);
    }

    /**
     * The parent is the MobileApplication passed to the constructor, so the cast holds.
     */
    public MobileApplication getMobileAppliction() {
        return (MobileApplication) getParent();
    }

    @Override
    public BaseDescriptor getTypeDescriptor() {
        return TYPE_DESCRIPTOR;
    }

    /**
     * Works in three steps: group the features' references by plugin value, merge each group's
     * enabled platforms, and compare each merged entry with the application's reference to the
     * same plugin. Example: features enable plugin P on android and ios, and the application
     * enables P only on android. If P supports ios, that gives one PLATFORM_NOT_ENABLED status for
     * ios; if it does not, no status. The returned set cannot be modified.
     */
    public Set<? extends IStatus> getMissingPluginReferenceValues() {
        Map<MobilePluginValue, List<MobilePluginReferenceValue>> usedPluginReferencesMap = new HashMap<>();

        // Retrieve the tree of feature plugin references
        for (IMobileFeature feature : getContext().getRegisteredFeatures()) {
            collectPluginsReferences((MobileFeature) feature, usedPluginReferencesMap);
        }

        // A copy of the application's own references, searched by plugin id for each merged entry.
        final List<MobilePluginReferenceValue> applicationPluginReferenceValues = new ArrayList<>(getPluginReferenceValues());

        Map<MobilePluginValue, ConsolidatedMobilePluginReferenceValue> consolidatePluginReferenceValues = consolidatePluginReferenceValues(usedPluginReferencesMap);
        final Set<IStatus> statuses = new HashSet<>();

        // First check that plugins are present in the application
        for (Iterator<ConsolidatedMobilePluginReferenceValue> it = consolidatePluginReferenceValues.values().iterator(); it.hasNext();) {
            ConsolidatedMobilePluginReferenceValue consolidatedMobilePluginReferenceValue = it.next();
            MobilePlugin<? extends IPlugin> plugin = consolidatedMobilePluginReferenceValue.getMobilePlugin();
            if (plugin == null) {
                continue;
            }

            Set<Platform> supportedPlatforms = MobilePluginUtil.getSupportedPlatforms(plugin);
            // Same plugin as the local plugin; null here means the application does not reference
            // it.
            MobilePluginReferenceValue applicationMobilePluginReferenceValue = getMobilePluginReferenceValue(applicationPluginReferenceValues, consolidatedMobilePluginReferenceValue.getMobilePlugin());
            if (applicationMobilePluginReferenceValue != null) {
                Set<Platform> enabledApplicationPlatforms = MobilePluginUtil.getEnabledPlatforms(applicationMobilePluginReferenceValue);
                for (Platform usedPlatform : consolidatedMobilePluginReferenceValue.getEnabledPlatforms()) {
                    // A platform counts as missing only when the plugin supports it, some feature
                    // enables it and the application reference does not; one status is added per
                    // such platform.
                    if (supportedPlatforms.contains(usedPlatform) && !enabledApplicationPlatforms.contains(usedPlatform)) {
                        statuses.add(new MissingPluginEnablementStatus(consolidatedMobilePluginReferenceValue,
                            MissingPluginEnablementStatus.IssueType.PLATFORM_NOT_ENABLED, usedPlatform));
                    }
                }
            } else {
                // The plugin was not referenced at all by the application, if a platform is enabled for the
                // plugin, then notify the user of the missing reference
                if (!consolidatedMobilePluginReferenceValue.getEnabledPlatforms().isEmpty()) {
                    statuses.add(new MissingPluginEnablementStatus(consolidatedMobilePluginReferenceValue));
                }
            }
        }

        return Collections.unmodifiableSet(statuses);
    }

    @Override
    protected IStatus doValidate() {
        // Returns OK without checking anything when the parent is not accessible or the context is
        // disposed.
        if (DTRTObjectUtil.isAccessible(getParent())) {
            IMobileObjectContext context = getMobileAppliction().getContext();
            if (DTRTUtil.isNotDisposed(context)) {

                // Computed first so it can be returned alone when there are no missing references,
                // or added into the MultiStatus.
                IStatus securityStatus = getSecurityPluginStatus();

                Set<? extends IStatus> statuses = getMissingPluginReferenceValues();
                if (!statuses.isEmpty()) {
                    // OK is only the starting severity; MultiStatus.add raises it to the worst
                    // child, so the result is at least WARNING, and ERROR when the security check
                    // fails.
                    final MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", IStatus.OK, "Problems", null);
                    for (IStatus status : statuses) {
                        multiStatus.add(status);
                    }

                    // Added even when OK, since an OK child does not lower the combined severity.
                    multiStatus.add(securityStatus);

                    return multiStatus;
                }else{
                    return securityStatus;
                }
            }
        }
        return Status.OK_STATUS;
    }

    /**
     * The first security-enabled feature decides the result, because the check it triggers looks
     * only at the application-level reference to the network information plugin, which is the same
     * for every feature. With no such feature the status is OK.
     */
    private IStatus getSecurityPluginStatus() {
        // If any of the features require security but we do not have the network information plugin, add an error.
        for (IMobileFeature mobileFeature : getContext().getRegisteredFeatures()) {
            // we only need the first relevant feature
            if (((Boolean) MobileFeature.PROPERTY_SECURITY_ENABLED.getValue(getContext(), mobileFeature)).booleanValue()) {
                if (MobilePluginUtil.getApplicationPluginReference(getContext(), getNetworkInformationPlugin()) == null) {
                    return DTRTUtil.createStatus(IStatus.ERROR, MobileMessages.networkInfoPluginRequiredForApplication);
                }else{
                    return Status.OK_STATUS;
                }
            }
        }

        return Status.OK_STATUS;
    }

    private void collectPluginsReferences(final MobileFeature feature,
        final Map<MobilePluginValue, List<MobilePluginReferenceValue>> usedPluginReferencesMap) {
        // A feature whose plugin references, or whose references node, cannot be resolved adds
        // nothing to the map.
        IPluginReferences pluginReferences = PluginHelper.getInstance(feature.getFile()).getPluginReferences(getContext(), feature, false);
        if (pluginReferences != null) {
            MobileObjectPluginReferences featurePluginReferences = MobilePluginUtil.getFeaturePluginReferences(getContext(), feature);
            if (featurePluginReferences != null) {

                for (MobilePluginReferenceValue usedPluginReferenceValue : MobilePluginUtil.getPluginReferenceValues(getContext(),
                    featurePluginReferences, pluginReferences)) {
                    // Groups by MobilePluginValue and creates a list the first time a value is
                    // seen, so several features using one plugin end up in one list, in feature
                    // order.
                    List<MobilePluginReferenceValue> usedReferences = usedPluginReferencesMap.get(usedPluginReferenceValue.getMobilePluginValue());
                    if (usedReferences == null) {
                        usedReferences = new ArrayList<>();
                        usedPluginReferencesMap.put(usedPluginReferenceValue.getMobilePluginValue(), usedReferences);
                    }
                    usedReferences.add(usedPluginReferenceValue);
                }
            }
        }
    }

    /**
     * Turns each non-empty list into one consolidated value: the first element seeds it and the
     * rest, from index 1 on, are merged in. Keys with empty lists are left out of the result.
     */
    private Map<MobilePluginValue, ConsolidatedMobilePluginReferenceValue> consolidatePluginReferenceValues(
        final Map<MobilePluginValue, List<MobilePluginReferenceValue>> map) {
        Map<MobilePluginValue, ConsolidatedMobilePluginReferenceValue> consolidatedMap = new HashMap<>(map.size());

        for (MobilePluginValue pluginValue : map.keySet()) {
            ConsolidatedMobilePluginReferenceValue consolidatedPluginReferenceValue = null;
            List<MobilePluginReferenceValue> pluginReferenceValues = map.get(pluginValue);
            if (pluginReferenceValues.size() > 0) {
                consolidatedPluginReferenceValue = new ConsolidatedMobilePluginReferenceValue(pluginReferenceValues.get(0));
                if (pluginReferenceValues.size() > 1) {
                    for (int i = 1; i < pluginReferenceValues.size(); i++) {
                        consolidatedPluginReferenceValue.mergePlatformSupport(pluginReferenceValues.get(i));
                    }
                }

                consolidatedMap.put(pluginValue, consolidatedPluginReferenceValue);
            }
        }

        return consolidatedMap;
    }

    /**
     * Linear search by plugin id, returning null when nothing matches; references whose plugin id
     * is null never match. Its caller skips null plugins before calling, so mobilePlugin.getId()
     * is safe to call.
     */
    private MobilePluginReferenceValue getMobilePluginReferenceValue(final List<MobilePluginReferenceValue> pluginReferenceValues, MobilePlugin<? extends IPlugin> mobilePlugin) {
        for (MobilePluginReferenceValue pluginReferenceValue : pluginReferenceValues) {
            if (pluginReferenceValue.getPlugin().getId() != null && pluginReferenceValue.getPlugin().getId().equals(mobilePlugin.getId())) {
                return pluginReferenceValue;
            }
        }

        return null;
    }
}
