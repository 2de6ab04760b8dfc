/*
 * Names the features metadata package and its namespace, and exposes the package instance and its
 * meta objects. eINSTANCE is built by OEPEMafFeaturesPackageImpl.init, and the Literals are then
 * looked up from it by name, so the names used in Literals must match those given when the package
 * builds its classes.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the features metadata model.
 */
public interface IOEPEMafFeaturesPackage extends EPackage {

    String eNAME = "features";

    String eNS_URI = "http://xmlns.oracle.com/oepe/maf/features";

    String eNS_PREFIX = "omf";

    IOEPEMafFeaturesPackage eINSTANCE = OEPEMafFeaturesPackageImpl.init();

    /**
     * The meta objects of the model.
     */
    interface Literals {

        /**
         * Looked up by name, so renaming a class or feature where the package is built needs the
         * same rename here.
         */
        EClass DOCUMENT_ROOT = (EClass)eINSTANCE.getEClassifier("DocumentRoot");
        EReference DOCUMENT_ROOT__FEATURES = (EReference)DOCUMENT_ROOT.getEStructuralFeature("features");
        EClass FEATURES = (EClass)eINSTANCE.getEClassifier("Features");
        EReference FEATURES__FEATURE = (EReference)FEATURES.getEStructuralFeature("feature");
        EClass FEATURE = (EClass)eINSTANCE.getEClassifier("Feature");
        EAttribute FEATURE__FEATURE_REFERENCE = (EAttribute)FEATURE.getEStructuralFeature("featureReference");
        EAttribute FEATURE__REQUESTS_NATIVE_ACCESS = (EAttribute)FEATURE.getEStructuralFeature("requestsNativeAccess");
        EReference FEATURE__PLUGIN_REFERENCES = (EReference)FEATURE.getEStructuralFeature("pluginReferences");
    }
}
