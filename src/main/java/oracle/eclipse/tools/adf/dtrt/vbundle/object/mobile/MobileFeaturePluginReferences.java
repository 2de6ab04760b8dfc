/*
 * Plugin-references node for a single mobile feature. Validation warns when the feature has
 * security enabled but does not reference the network information plugin.
 * getMissingDeviceAccessPlugins lists the core Cordova plugin ids that the feature's
 * data-control-bindable contents use but that the feature does not yet reference from the core
 * plugin container.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginReferenceValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class MobileFeaturePluginReferences extends MobileObjectPluginReferences {

    private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(MobileMessages.usedPlugins, null, DTRTBundleIcon.DEVICE_ACCESS);
    

    public MobileFeaturePluginReferences(final IMobileObjectContext context, final MobileFeature parent) {
        super(context, parent);
    }
    
    public MobileFeature getMobileFeature() {
        return (MobileFeature) getParent();
    }

    @Override
    public BaseDescriptor getTypeDescriptor() {
        return TYPE_DESCRIPTOR;
    }

    @Override
    protected IStatus doValidate() {
        //If security is enabled for the feature, then we must have the network information plugin
        if (((Boolean) MobileFeature.PROPERTY_SECURITY_ENABLED.getValue(getContext(), getMobileFeature())).booleanValue()) {
            MobilePluginReferenceValue infoPluginReference = MobilePluginUtil.getFeaturePluginReferenceValue(getContext(), getMobileFeature(), getNetworkInformationPlugin());
            if (infoPluginReference == null) {
                return DTRTUtil.createStatus(IStatus.WARNING, MobileMessages.networkInfoPluginRequiredForFeature);
            }
        }

        return Status.OK_STATUS;
    }

    /**
     * Gets the set of missing plugin ids that are required for device access data control usages.
     * @return the set of missing plugin ids that are required for device access DCs.
     */
    public Set<String> getMissingDeviceAccessPlugins() {
       
        List<? extends MobileFeatureContent> featureContents = MobileFeatureUtil.getMobileFeatureContents(getMobileFeature());
        Set<String> corePuginIds = new HashSet<>();
        for (MobileFeatureContent featureContent : featureContents) {
            if (featureContent.getContentType().isDataControlBindable()) {
                // Casts the context to IMobileFeatureContext, so this method requires a context of
                // that type; only data-control-bindable contents add ids.
                corePuginIds.addAll(MobileFeatureUtil.getCoreCordovaPluginUsageIds((IMobileFeatureContext) getContext(), featureContent, null));
            }
        }
        
        //Filter out those plugins that have already been linked
        if (!corePuginIds.isEmpty()) {
            // An id is removed only when its reference lies in the core plugin container and has a
            // resolved plugin. For example, used ids {x, y} with a core reference to x leave {y}.
            for (MobilePluginReferenceValue pluginReferenceValue : getPluginReferenceValues()) {
                if (pluginReferenceValue.isInCorePluginContainer() && pluginReferenceValue.getPlugin() != null) {
                    corePuginIds.remove(pluginReferenceValue.getPlugin().getId());
                }
            }
            // The result is a new mutable HashSet, empty when no bindable content uses a core
            // plugin.
            return corePuginIds;
        }
        
        return corePuginIds;
    }
}
