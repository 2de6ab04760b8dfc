/*
 * Makes the implementation objects of the features model: the typed create methods build them with
 * the package's literal classes, and create(EClass) builds them for a given class by its name, as
 * EMF does when reading XML or copying. init picks the factory used as the shared instance.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Implementation of {@link IOEPEMafFeaturesFactory}: creates the implementation class of each model class, also
 * for objects read from XML or copied.
 */
public class OEPEMafFeaturesFactoryImpl extends EFactoryImpl implements IOEPEMafFeaturesFactory {

    /**
     * Returns the factory registered for the package, or a new one.
     */
    public static IOEPEMafFeaturesFactory init() {
        EPackage registered = (EPackage)EPackage.Registry.INSTANCE.get(IOEPEMafFeaturesPackage.eNS_URI);
        // When the package is already registered its own factory is reused; otherwise, as while
        // the package itself is being constructed, a new factory is made.
        if (registered != null && registered.getEFactoryInstance() instanceof IOEPEMafFeaturesFactory) {
            return (IOEPEMafFeaturesFactory)registered.getEFactoryInstance();
        }
        return new OEPEMafFeaturesFactoryImpl();
    }

    @Override
    public EObject create(EClass eClass) {
        // Only classes of this package are accepted; within it the class name picks the
        // implementation, so a name not among the three falls through to the exception, as does a
        // class of any other package.
        if (eClass.getEPackage() == getOEPEMafFeaturesPackage()) {
            switch (eClass.getName()) {
            case "DocumentRoot":
                return new DocumentRootImpl(eClass);
            case "Features":
                return new FeaturesImpl(eClass);
            case "Feature":
                return new FeatureImpl(eClass);
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public IDocumentRoot createDocumentRoot() {
        return new DocumentRootImpl();
    }

    public IFeatures createFeatures() {
        return new FeaturesImpl();
    }

    public IFeature createFeature() {
        return new FeatureImpl();
    }

    public IOEPEMafFeaturesPackage getOEPEMafFeaturesPackage() {
        return (IOEPEMafFeaturesPackage)getEPackage();
    }
}
