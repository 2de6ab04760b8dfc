/*
 * Creates the model objects of the common metadata. Generic creation, used when reading XML or
 * copying, goes through create(EClass), which picks the implementation class by class name. The
 * typed create methods build objects whose class comes from the package literals. init reuses the
 * factory of an already registered package, so the package and eINSTANCE share one factory.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Implementation of {@link IOEPEMafCommonFactory}: creates the implementation class of each model class, also
 * for objects read from XML or copied.
 */
public class OEPEMafCommonFactoryImpl extends EFactoryImpl implements IOEPEMafCommonFactory {

    /**
     * Returns the factory registered for the package, or a new one.
     */
    public static IOEPEMafCommonFactory init() {
        // The global registry is checked first, so a factory already attached to the package is
        // reused instead of a second one being created.
        EPackage registered = (EPackage)EPackage.Registry.INSTANCE.get(IOEPEMafCommonPackage.eNS_URI);
        // The instanceof test falls back to a new factory when the registered package carries some
        // other factory type, or when nothing is registered yet, as during the first package
        // build.
        if (registered != null && registered.getEFactoryInstance() instanceof IOEPEMafCommonFactory) {
            return (IOEPEMafCommonFactory)registered.getEFactoryInstance();
        }
        return new OEPEMafCommonFactoryImpl();
    }

    @Override
    public EObject create(EClass eClass) {
        // Only classes of this very package object are accepted, compared by identity; a class
        // with the same name from another package falls through to the exception.
        if (eClass.getEPackage() == getOEPEMafCommonPackage()) {
            // The name selects the implementation, and the class itself is passed on, so the
            // object has exactly that class. The abstract PluginReference has no case, so asking
            // for it throws.
            switch (eClass.getName()) {
            case "PluginReferences":
                return new PluginReferencesImpl(eClass);
            case "CordovaPluginReferences":
                return new CordovaPluginReferencesImpl(eClass);
            case "CoreCordovaPluginReferences":
                return new CoreCordovaPluginReferencesImpl(eClass);
            case "CordovaPluginReference":
                return new CordovaPluginReferenceImpl(eClass);
            case "CoreCordovaPluginReference":
                return new CoreCordovaPluginReferenceImpl(eClass);
                default:
                    break;
            }
        }
        // Thrown for any class outside this package or without a case above, for example
        // "PluginReference".
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * These no-argument creators take their class from IOEPEMafCommonPackage.Literals, so they
     * touch the package and build it if needed.
     */
    public IPluginReferences createPluginReferences() {
        return new PluginReferencesImpl();
    }

    public ICordovaPluginReferences createCordovaPluginReferences() {
        return new CordovaPluginReferencesImpl();
    }

    public ICoreCordovaPluginReferences createCoreCordovaPluginReferences() {
        return new CoreCordovaPluginReferencesImpl();
    }

    public ICordovaPluginReference createCordovaPluginReference() {
        return new CordovaPluginReferenceImpl();
    }

    public ICoreCordovaPluginReference createCoreCordovaPluginReference() {
        return new CoreCordovaPluginReferenceImpl();
    }

    /**
     * The cast holds because the package implementation registers itself with this factory type;
     * create relies on this value for its identity check.
     */
    public IOEPEMafCommonPackage getOEPEMafCommonPackage() {
        return (IOEPEMafCommonPackage)getEPackage();
    }
}
