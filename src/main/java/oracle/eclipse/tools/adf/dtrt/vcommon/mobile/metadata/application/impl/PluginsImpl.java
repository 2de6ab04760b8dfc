/*
 * Holds an application's plug-in settings: one Cordova plug-ins value and one core Cordova
 * plug-ins value. Each accessor reads or writes its value through the generic eGet or eSet of the
 * dynamic EMF object, keyed by the feature constant of the application package, so the class
 * declares no Java fields.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IPlugins}: the feature values are kept by the dynamic EMF object.
 */
public class PluginsImpl extends DynamicEObjectImpl implements IPlugins {

    /**
     * Gives the object the PLUGINS class of the application package, so the features used by the
     * accessors below belong to the object's own class.
     */
    protected PluginsImpl() {
        super(IOEPEMafApplicationPackage.Literals.PLUGINS);
    }

    /**
     * Lets the caller supply the class, for example a subclass of PLUGINS; the accessors still
     * work as long as that class has both plug-in features.
     */
    protected PluginsImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * Returns null until a value is set; the cast expects the stored object to implement
     * ICordovaPlugins.
     */
    public ICordovaPlugins getCordovaPlugins() {
        return (ICordovaPlugins)eGet(IOEPEMafApplicationPackage.Literals.PLUGINS__CORDOVA_PLUGINS);
    }

    public void setCordovaPlugins(ICordovaPlugins value) {
        eSet(IOEPEMafApplicationPackage.Literals.PLUGINS__CORDOVA_PLUGINS, value);
    }

    public ICoreCordovaPlugins getCoreCordovaPlugins() {
        return (ICoreCordovaPlugins)eGet(IOEPEMafApplicationPackage.Literals.PLUGINS__CORE_CORDOVA_PLUGINS);
    }

    public void setCoreCordovaPlugins(ICoreCordovaPlugins value) {
        eSet(IOEPEMafApplicationPackage.Literals.PLUGINS__CORE_CORDOVA_PLUGINS, value);
    }
}
