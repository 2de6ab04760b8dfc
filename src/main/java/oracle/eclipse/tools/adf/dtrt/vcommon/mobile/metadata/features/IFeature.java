/*
 * Feature entry of the features metadata: a feature reference string, a native-access flag that
 * can also be unset and asked whether it is set, and plugin references from the common metadata.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Feature' of the features metadata.
 */
public interface IFeature extends EObject {

    String getFeatureReference();

    void setFeatureReference(String value);

    boolean isRequestsNativeAccess();

    void setRequestsNativeAccess(boolean value);

    void unsetRequestsNativeAccess();

    boolean isSetRequestsNativeAccess();

    IPluginReferences getPluginReferences();

    void setPluginReferences(IPluginReferences value);
}
