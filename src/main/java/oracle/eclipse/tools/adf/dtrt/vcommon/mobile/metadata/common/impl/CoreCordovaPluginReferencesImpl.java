/*
 * Holds the list of core Cordova plug-in references of a PluginReferences object. The list is a
 * many-valued containment feature of the dynamic EMF object.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link ICoreCordovaPluginReferences}: the feature values are kept by the dynamic EMF object.
 */
public class CoreCordovaPluginReferencesImpl extends DynamicEObjectImpl implements ICoreCordovaPluginReferences {

    protected CoreCordovaPluginReferencesImpl() {
        super(IOEPEMafCommonPackage.Literals.CORE_CORDOVA_PLUGIN_REFERENCES);
    }

    protected CoreCordovaPluginReferencesImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * Returns the live list held by the object, so adding to or removing from it edits the model.
     * A reference added from another container moves here. The cast is unchecked because eGet
     * returns Object.
     */
    @SuppressWarnings("unchecked")
    public EList<ICoreCordovaPluginReference> getPluginReference() {
        return (EList<ICoreCordovaPluginReference>)eGet(IOEPEMafCommonPackage.Literals.CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE);
    }
}
