/*
 * Pairs a MobileFeature with one of its IPluginReference objects as a describable value. Its
 * descriptor is taken from the feature's descriptor, and equality and hash code depend on both
 * parts, so two instances built from the same feature and reference compare equal.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;

/**
 * An <em>MobileFeaturePluginReference</em> represents a MaF Feature reference plugin.
 */
public class MobileFeaturePluginReference extends BaseDescribable {

    /**
     * Neither argument is checked; hashCode and equals both accept null parts.
     */
    MobileFeaturePluginReference(final MobileFeature mobileFeature, final IPluginReference pluginReference) {
        this.mobileFeature = mobileFeature;
        this.pluginReference = pluginReference;
    }

    @Override
    public void dispose() {
        mobileFeature = null;
        pluginReference = null;

        super.dispose();
    }

    /**
     * Depends on the feature, so calling this after dispose fails with a NullPointerException.
     */
    @Override
    protected BaseDescriptor createDescriptor() {
        return BaseDescriptor.asBaseDescriptor(getMobileFeature().getDescriptor());
    }

    public MobileFeature getMobileFeature() {
        return mobileFeature;
    }

    public IPluginReference getPluginReference() {
        return pluginReference;
    }

    /**
     * Uses the usual 31-based combination with 0 for a null part; with both parts null the result
     * is 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mobileFeature == null) ? 0 : mobileFeature.hashCode());
        result = prime * result + ((pluginReference == null) ? 0 : pluginReference.hashCode());

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;

        // Comparing classes, not instanceof, means a subclass instance is never equal to a base
        // instance.
        if (obj == null || getClass() != obj.getClass())
            return false;

        final MobileFeaturePluginReference other = (MobileFeaturePluginReference)obj;

        if (DTRTUtil.equals(getMobileFeature(), other.getMobileFeature()) &&
            DTRTUtil.equals(getPluginReference(), other.getPluginReference())) {
            return true;
        }

        return false;
    }

    private MobileFeature mobileFeature;
    private IPluginReference pluginReference;
}
