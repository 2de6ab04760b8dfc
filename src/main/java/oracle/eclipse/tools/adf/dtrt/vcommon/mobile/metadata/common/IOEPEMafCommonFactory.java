/*
 * Declares one creation method for each concrete class of the common metadata model, each
 * returning a new object, plus access to the package this factory belongs to.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl.OEPEMafCommonFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the common metadata model.
 */
public interface IOEPEMafCommonFactory extends EFactory {

    /**
     * Shared instance: the factory of the registered package when there is one, otherwise a new
     * factory.
     */
    IOEPEMafCommonFactory eINSTANCE = OEPEMafCommonFactoryImpl.init();

    IPluginReferences createPluginReferences();

    ICordovaPluginReferences createCordovaPluginReferences();

    ICoreCordovaPluginReferences createCoreCordovaPluginReferences();

    ICordovaPluginReference createCordovaPluginReference();

    ICoreCordovaPluginReference createCoreCordovaPluginReference();

    IOEPEMafCommonPackage getOEPEMafCommonPackage();
}
