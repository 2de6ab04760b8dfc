/*
 * Builds model objects of the application package in two ways. The typed create methods call the
 * no-argument constructors, which take their class from the Literals constants, while
 * create(EClass) picks an implementation class by the name of the class it is given. init()
 * chooses the instance behind IOEPEMafApplicationFactory.eINSTANCE.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Implementation of {@link IOEPEMafApplicationFactory}: creates the implementation class of each model class, also
 * for objects read from XML or copied.
 */
public class OEPEMafApplicationFactoryImpl extends EFactoryImpl implements IOEPEMafApplicationFactory {

    /**
     * Returns the factory registered for the package, or a new one.
     */
    public static IOEPEMafApplicationFactory init() {
        // On the first build of the package nothing is registered yet, because the package
        // constructor reads the factory's eINSTANCE before init() puts the package in the
        // registry. So this lookup yields null and a new factory is made.
        EPackage registered = (EPackage)EPackage.Registry.INSTANCE.get(IOEPEMafApplicationPackage.eNS_URI);
        // The instanceof test guards the cast, so a registered package whose factory is of another
        // type also leads to a new factory.
        if (registered != null && registered.getEFactoryInstance() instanceof IOEPEMafApplicationFactory) {
            return (IOEPEMafApplicationFactory)registered.getEFactoryInstance();
        }
        return new OEPEMafApplicationFactoryImpl();
    }

    @Override
    public EObject create(EClass eClass) {
        // Identity check against this factory's own package; a class from any other package skips
        // the switch and throws.
        if (eClass.getEPackage() == getOEPEMafApplicationPackage()) {
            // The case strings must match the names given in createContents. For example,
            // create(CORDOVA_PLUGIN) matches "CordovaPlugin" and returns new
            // CordovaPluginImpl(eClass). Plugin has no case, so asking for it throws.
            switch (eClass.getName()) {
            case "DocumentRoot":
                return new DocumentRootImpl(eClass);
            case "Application":
                return new ApplicationImpl(eClass);
            case "Plugins":
                return new PluginsImpl(eClass);
            case "CordovaPlugins":
                return new CordovaPluginsImpl(eClass);
            case "CoreCordovaPlugins":
                return new CoreCordovaPluginsImpl(eClass);
            case "CordovaPlugin":
                return new CordovaPluginImpl(eClass);
            case "CoreCordovaPlugin":
                return new CoreCordovaPluginImpl(eClass);
            case "LocalSource":
                return new LocalSourceImpl(eClass);
                default:
                    break;
            }
        }
        // Reached for a class from another package or a name with no case.
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public IDocumentRoot createDocumentRoot() {
        return new DocumentRootImpl();
    }

    public IApplication createApplication() {
        return new ApplicationImpl();
    }

    public IPlugins createPlugins() {
        return new PluginsImpl();
    }

    public ICordovaPlugins createCordovaPlugins() {
        return new CordovaPluginsImpl();
    }

    public ICoreCordovaPlugins createCoreCordovaPlugins() {
        return new CoreCordovaPluginsImpl();
    }

    public ICordovaPlugin createCordovaPlugin() {
        return new CordovaPluginImpl();
    }

    public ICoreCordovaPlugin createCoreCordovaPlugin() {
        return new CoreCordovaPluginImpl();
    }

    public ILocalSource createLocalSource() {
        return new LocalSourceImpl();
    }

    /**
     * Cast of the package this factory is attached to, which create compares classes against.
     */
    public IOEPEMafApplicationPackage getOEPEMafApplicationPackage() {
        return (IOEPEMafApplicationPackage)getEPackage();
    }
}
