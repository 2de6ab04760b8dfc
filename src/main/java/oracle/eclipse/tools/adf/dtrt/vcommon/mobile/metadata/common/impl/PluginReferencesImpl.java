/*
 * Holds the two optional reference sets of the common metadata, Cordova and core Cordova. Both are
 * single-valued containment features of the dynamic EMF object, and each is read or written
 * through eGet or eSet with a feature constant of IOEPEMafCommonPackage.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IPluginReferences}: the feature values are kept by the dynamic EMF object.
 */
public class PluginReferencesImpl extends DynamicEObjectImpl implements IPluginReferences {

    /**
     * Used by createPluginReferences; the class comes from the package literals.
     */
    protected PluginReferencesImpl() {
        super(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCES);
    }

    /**
     * Used by OEPEMafCommonFactoryImpl.create, which passes the class it was asked for.
     */
    protected PluginReferencesImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * Returns null until a set is assigned.
     */
    public ICordovaPluginReferences getCordovaPluginReferences() {
        return (ICordovaPluginReferences)eGet(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES);
    }

    /**
     * A containment: the value becomes a child of this object and leaves any previous container,
     * and null removes the current child.
     */
    public void setCordovaPluginReferences(ICordovaPluginReferences value) {
        eSet(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES, value);
    }

    /**
     * Returns null until a set is assigned.
     */
    public ICoreCordovaPluginReferences getCoreCordovaPluginReferences() {
        return (ICoreCordovaPluginReferences)eGet(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES);
    }

    /**
     * Same containment rule as setCordovaPluginReferences: the value moves under this object.
     */
    public void setCoreCordovaPluginReferences(ICoreCordovaPluginReferences value) {
        eSet(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES, value);
    }
}
