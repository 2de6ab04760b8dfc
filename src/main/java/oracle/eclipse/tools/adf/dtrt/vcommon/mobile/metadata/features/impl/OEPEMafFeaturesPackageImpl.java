/*
 * Builds the features package: init makes the instance once, names it, creates its three classes
 * with their containments and attributes, freezes it and registers it under its namespace URI,
 * after which init returns the registered instance. Feature's plugin references point to a class
 * of the common package, so the common package's instance is fetched while this one is built.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl.MetadataPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Implementation of {@link IOEPEMafFeaturesPackage}. The classes and features are built once, when the package is
 * first used, and the package is then registered under its namespace URI.
 */
public class OEPEMafFeaturesPackageImpl extends MetadataPackageImpl implements IOEPEMafFeaturesPackage {

    /**
     * Set once the first package is constructed; later init calls read the registry instead of
     * building another package.
     */
    private static boolean isInited = false;

    private OEPEMafFeaturesPackageImpl() {
        super(eNS_URI, IOEPEMafFeaturesFactory.eINSTANCE);
    }

    /**
     * Creates, builds and registers the package, or returns the registered one.
     */
    public static IOEPEMafFeaturesPackage init() {
        if (isInited) {
            return (IOEPEMafFeaturesPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        }
        OEPEMafFeaturesPackageImpl thePackage = new OEPEMafFeaturesPackageImpl();
        isInited = true;
        thePackage.setName(eNAME);
        thePackage.setNsPrefix(eNS_PREFIX);
        thePackage.setNsURI(eNS_URI);
        thePackage.createContents();
        thePackage.freeze();
        // Registration comes last, so the registry gets the package only after its contents are
        // created.
        EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
        return thePackage;
    }

    private void createContents() {
        // DocumentRoot contains Features, which contains the Feature entries; the class and
        // feature names given here are the ones the Literals look up.
        EClass documentRoot = newClass("DocumentRoot", false, "");
        EClass features = newClass("Features", false, "features");
        EClass feature = newClass("Feature", false, "feature");
        newContainment(documentRoot, "features", features, false);
        newContainment(features, "feature", feature, true);
        newAttribute(feature, "featureReference", EcorePackage.Literals.ESTRING, false);
        newAttribute(feature, "requestsNativeAccess", EcorePackage.Literals.EBOOLEAN, true);
        newContainment(feature, "pluginReferences", (EClass)IOEPEMafCommonPackage.eINSTANCE.getEClassifier("PluginReferences"), false);
    }
}
