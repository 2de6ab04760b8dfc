/*
 * Holds a Cordova plugins element whose only feature is its list of Cordova plugins, kept in the
 * dynamic EMF object.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link ICordovaPlugins}: the feature values are kept by the dynamic EMF object.
 */
public class CordovaPluginsImpl extends DynamicEObjectImpl implements ICordovaPlugins {

    protected CordovaPluginsImpl() {
        super(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGINS);
    }

    protected CordovaPluginsImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * The cast is unchecked. eGet on a many-valued feature returns the object's own live list, so
     * adding or removing entries here changes the model directly.
     */
    @SuppressWarnings("unchecked")
    public EList<ICordovaPlugin> getCordovaPlugin() {
        return (EList<ICordovaPlugin>)eGet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGINS__CORDOVA_PLUGIN);
    }
}
