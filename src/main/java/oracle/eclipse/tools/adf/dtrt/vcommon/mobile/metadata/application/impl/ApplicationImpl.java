/*
 * Stores the application's plugins and plugin references in the dynamic EMF object's feature
 * slots. Each accessor reads or writes through eGet or eSet with the matching package constant,
 * and the getters cast the result.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IApplication}: the feature values are kept by the dynamic EMF object.
 */
public class ApplicationImpl extends DynamicEObjectImpl implements IApplication {

    /**
     * Used by the factory's createApplication; reading the Literals constant builds the package
     * first if it has not been built yet.
     */
    protected ApplicationImpl() {
        super(IOEPEMafApplicationPackage.Literals.APPLICATION);
    }

    /**
     * Used by the factory's create(EClass), which passes in the class it was asked to instantiate.
     */
    protected ApplicationImpl(EClass eClass) {
        super(eClass);
    }

    public IPlugins getPlugins() {
        return (IPlugins)eGet(IOEPEMafApplicationPackage.Literals.APPLICATION__PLUGINS);
    }

    public void setPlugins(IPlugins value) {
        eSet(IOEPEMafApplicationPackage.Literals.APPLICATION__PLUGINS, value);
    }

    public IPluginReferences getPluginReferences() {
        return (IPluginReferences)eGet(IOEPEMafApplicationPackage.Literals.APPLICATION__PLUGIN_REFERENCES);
    }

    public void setPluginReferences(IPluginReferences value) {
        eSet(IOEPEMafApplicationPackage.Literals.APPLICATION__PLUGIN_REFERENCES, value);
    }
}
