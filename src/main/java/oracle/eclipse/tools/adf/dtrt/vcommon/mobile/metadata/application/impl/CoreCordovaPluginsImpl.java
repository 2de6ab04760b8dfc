/*
 * Holds a core Cordova plugins element whose single feature is the list of core Cordova plugins,
 * stored in the dynamic EMF object.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link ICoreCordovaPlugins}: the feature values are kept by the dynamic EMF object.
 */
public class CoreCordovaPluginsImpl extends DynamicEObjectImpl implements ICoreCordovaPlugins {

    protected CoreCordovaPluginsImpl() {
        super(IOEPEMafApplicationPackage.Literals.CORE_CORDOVA_PLUGINS);
    }

    protected CoreCordovaPluginsImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * Unchecked cast of the live list that eGet returns for this many-valued feature, so edits to
     * the returned list change the model. In createContents this feature, like the Cordova plugins
     * list, is built with true as the last argument.
     */
    @SuppressWarnings("unchecked")
    public EList<ICoreCordovaPlugin> getCoreCordovaPlugin() {
        return (EList<ICoreCordovaPlugin>)eGet(IOEPEMafApplicationPackage.Literals.CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN);
    }
}
