/*
 * Holds the list of Cordova plug-in references of a PluginReferences object. The list is the
 * many-valued containment feature of the dynamic EMF object.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link ICordovaPluginReferences}: the feature values are kept by the dynamic EMF object.
 */
public class CordovaPluginReferencesImpl extends DynamicEObjectImpl implements ICordovaPluginReferences {

    protected CordovaPluginReferencesImpl() {
        super(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCES);
    }

    protected CordovaPluginReferencesImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * eGet of a many-valued feature returns the object's live list, so changes made to it change
     * the model. Adding a reference that belongs to another container moves it here. The cast is
     * unchecked because eGet is typed as Object.
     */
    @SuppressWarnings("unchecked")
    public EList<ICordovaPluginReference> getPluginReference() {
        return (EList<ICordovaPluginReference>)eGet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE);
    }
}
