/*
 * Factory interface of the application model, with one creation method for each model class except
 * Plugin, which has none here.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the application metadata model.
 */
public interface IOEPEMafApplicationFactory extends EFactory {

    /**
     * Resolved when this interface is first used: it is the factory registered with the
     * application package if one of this type exists, otherwise a new factory instance.
     */
    IOEPEMafApplicationFactory eINSTANCE = OEPEMafApplicationFactoryImpl.init();

    IDocumentRoot createDocumentRoot();

    IApplication createApplication();

    IPlugins createPlugins();

    ICordovaPlugins createCordovaPlugins();

    ICoreCordovaPlugins createCoreCordovaPlugins();

    ICordovaPlugin createCordovaPlugin();

    ICoreCordovaPlugin createCoreCordovaPlugin();

    ILocalSource createLocalSource();

    IOEPEMafApplicationPackage getOEPEMafApplicationPackage();
}
