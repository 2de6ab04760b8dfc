/*
 * Describes the common metadata model and gives typed constants for its meta objects. eINSTANCE
 * builds the package on first use, and the Literals constants look each class and feature up by
 * the name OEPEMafCommonPackageImpl gave it. The implementation classes pass these constants to
 * eGet and eSet, so a name that differs from the built one leaves a null constant.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl.OEPEMafCommonPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the common metadata model.
 */
public interface IOEPEMafCommonPackage extends EPackage {

    String eNAME = "common";

    /**
     * Namespace URI of the package: the key in the package registries and the namespace of its XML
     * elements.
     */
    String eNS_URI = "http://xmlns.oracle.com/oepe/maf/common";

    String eNS_PREFIX = "omc";

    /**
     * Reading this field triggers the package build in OEPEMafCommonPackageImpl.init, and a later
     * init call returns the registered package.
     */
    IOEPEMafCommonPackage eINSTANCE = OEPEMafCommonPackageImpl.init();

    /**
     * The meta objects of the model.
     */
    interface Literals {

        /**
         * Literals are filled when Literals is first used, which forces eINSTANCE, so the lookups
         * below run on the fully built package.
         */
        EClass PLUGIN_REFERENCES = (EClass)eINSTANCE.getEClassifier("PluginReferences");
        /**
         * getEStructuralFeature searches the owning class and its supertypes by name; the two
         * containment features here are single-valued.
         */
        EReference PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES = (EReference)PLUGIN_REFERENCES.getEStructuralFeature("cordovaPluginReferences");
        EReference PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES = (EReference)PLUGIN_REFERENCES.getEStructuralFeature("coreCordovaPluginReferences");
        EClass CORDOVA_PLUGIN_REFERENCES = (EClass)eINSTANCE.getEClassifier("CordovaPluginReferences");
        /**
         * The feature name "pluginReference" exists in two classes; each constant is fetched from
         * its own owner, so the two constants are different objects.
         */
        EReference CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE = (EReference)CORDOVA_PLUGIN_REFERENCES.getEStructuralFeature("pluginReference");
        EClass CORE_CORDOVA_PLUGIN_REFERENCES = (EClass)eINSTANCE.getEClassifier("CoreCordovaPluginReferences");
        EReference CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE = (EReference)CORE_CORDOVA_PLUGIN_REFERENCES.getEStructuralFeature("pluginReference");
        EClass PLUGIN_REFERENCE = (EClass)eINSTANCE.getEClassifier("PluginReference");
        /**
         * These two attributes belong to the abstract PluginReference class and are inherited by
         * both concrete reference classes, whose implementations use these constants for id and
         * notes.
         */
        EAttribute PLUGIN_REFERENCE__ID = (EAttribute)PLUGIN_REFERENCE.getEStructuralFeature("id");
        EAttribute PLUGIN_REFERENCE__NOTES = (EAttribute)PLUGIN_REFERENCE.getEStructuralFeature("notes");
        EClass CORDOVA_PLUGIN_REFERENCE = (EClass)eINSTANCE.getEClassifier("CordovaPluginReference");
        /**
         * The three enabled flags are declared separately in CordovaPluginReference and
         * CoreCordovaPluginReference, so each class has its own constants, and one class's
         * constant does not work on the other class's objects.
         */
        EAttribute CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID = (EAttribute)CORDOVA_PLUGIN_REFERENCE.getEStructuralFeature("enabledAndroid");
        EAttribute CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS = (EAttribute)CORDOVA_PLUGIN_REFERENCE.getEStructuralFeature("enabledIOS");
        EAttribute CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS = (EAttribute)CORDOVA_PLUGIN_REFERENCE.getEStructuralFeature("enabledWindows");
        EAttribute CORDOVA_PLUGIN_REFERENCE__PLUGIN_ID = (EAttribute)CORDOVA_PLUGIN_REFERENCE.getEStructuralFeature("pluginId");
        EAttribute CORDOVA_PLUGIN_REFERENCE__VERSION = (EAttribute)CORDOVA_PLUGIN_REFERENCE.getEStructuralFeature("version");
        EClass CORE_CORDOVA_PLUGIN_REFERENCE = (EClass)eINSTANCE.getEClassifier("CoreCordovaPluginReference");
        EAttribute CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID = (EAttribute)CORE_CORDOVA_PLUGIN_REFERENCE.getEStructuralFeature("enabledAndroid");
        EAttribute CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS = (EAttribute)CORE_CORDOVA_PLUGIN_REFERENCE.getEStructuralFeature("enabledIOS");
        EAttribute CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS = (EAttribute)CORE_CORDOVA_PLUGIN_REFERENCE.getEStructuralFeature("enabledWindows");
    }
}
