/*
 * Feature object of the features metadata whose three values are stored by the dynamic EMF object
 * and reached through eGet, eSet, eUnset and eIsSet with the package's literals. The no-argument
 * constructor serves createFeature, the EClass one the factory's reflective create used when
 * loading.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IFeature}: the feature values are kept by the dynamic EMF object.
 */
public class FeatureImpl extends DynamicEObjectImpl implements IFeature {

    protected FeatureImpl() {
        super(IOEPEMafFeaturesPackage.Literals.FEATURE);
    }

    protected FeatureImpl(EClass eClass) {
        super(eClass);
    }

    public String getFeatureReference() {
        return (String)eGet(IOEPEMafFeaturesPackage.Literals.FEATURE__FEATURE_REFERENCE);
    }

    public void setFeatureReference(String value) {
        eSet(IOEPEMafFeaturesPackage.Literals.FEATURE__FEATURE_REFERENCE, value);
    }

    public boolean isRequestsNativeAccess() {
        // Boolean.TRUE.equals reads a null or missing value as false instead of failing on
        // unboxing.
        return Boolean.TRUE.equals(eGet(IOEPEMafFeaturesPackage.Literals.FEATURE__REQUESTS_NATIVE_ACCESS));
    }

    public void setRequestsNativeAccess(boolean value) {
        // The boolean is boxed because eSet takes an Object.
        eSet(IOEPEMafFeaturesPackage.Literals.FEATURE__REQUESTS_NATIVE_ACCESS, Boolean.valueOf(value));
    }

    public void unsetRequestsNativeAccess() {
        eUnset(IOEPEMafFeaturesPackage.Literals.FEATURE__REQUESTS_NATIVE_ACCESS);
    }

    /**
     * Tells whether the native-access value counts as set, which isRequestsNativeAccess cannot
     * show since it answers false both for a stored false and for no value.
     */
    public boolean isSetRequestsNativeAccess() {
        return eIsSet(IOEPEMafFeaturesPackage.Literals.FEATURE__REQUESTS_NATIVE_ACCESS);
    }

    public IPluginReferences getPluginReferences() {
        return (IPluginReferences)eGet(IOEPEMafFeaturesPackage.Literals.FEATURE__PLUGIN_REFERENCES);
    }

    public void setPluginReferences(IPluginReferences value) {
        eSet(IOEPEMafFeaturesPackage.Literals.FEATURE__PLUGIN_REFERENCES, value);
    }
}
