/*
 * Application metadata package: its name, namespace URI and prefix, the singleton instance, and
 * the Literals constants that look up each model class and feature by name. The Literals are read
 * from eINSTANCE, so using any of them first builds and registers the package.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the application metadata model.
 */
public interface IOEPEMafApplicationPackage extends EPackage {

    String eNAME = "application";

    /**
     * Key under which the package is put into, and looked up from, the global EPackage registry.
     */
    String eNS_URI = "http://xmlns.oracle.com/oepe/maf/application";

    String eNS_PREFIX = "oma";

    /**
     * Built by OEPEMafApplicationPackageImpl.init() when this interface is first initialized; the
     * package constructor in turn reads the factory's eINSTANCE.
     */
    IOEPEMafApplicationPackage eINSTANCE = OEPEMafApplicationPackageImpl.init();

    /**
     * The meta objects of the model.
     */
    interface Literals {

        /**
         * Each constant is found by the string name it was given in
         * OEPEMafApplicationPackageImpl.createContents. If a name here and there differ,
         * getEClassifier or getEStructuralFeature returns null, and for a class constant the next
         * feature lookup on it then fails with a NullPointerException while Literals is
         * initialized.
         */
        EClass DOCUMENT_ROOT = (EClass)eINSTANCE.getEClassifier("DocumentRoot");
        EReference DOCUMENT_ROOT__APPLICATION = (EReference)DOCUMENT_ROOT.getEStructuralFeature("application");
        EClass APPLICATION = (EClass)eINSTANCE.getEClassifier("Application");
        EReference APPLICATION__PLUGINS = (EReference)APPLICATION.getEStructuralFeature("plugins");
        EReference APPLICATION__PLUGIN_REFERENCES = (EReference)APPLICATION.getEStructuralFeature("pluginReferences");
        EClass PLUGINS = (EClass)eINSTANCE.getEClassifier("Plugins");
        EReference PLUGINS__CORDOVA_PLUGINS = (EReference)PLUGINS.getEStructuralFeature("cordovaPlugins");
        EReference PLUGINS__CORE_CORDOVA_PLUGINS = (EReference)PLUGINS.getEStructuralFeature("coreCordovaPlugins");
        EClass CORDOVA_PLUGINS = (EClass)eINSTANCE.getEClassifier("CordovaPlugins");
        EReference CORDOVA_PLUGINS__CORDOVA_PLUGIN = (EReference)CORDOVA_PLUGINS.getEStructuralFeature("cordovaPlugin");
        EClass CORE_CORDOVA_PLUGINS = (EClass)eINSTANCE.getEClassifier("CoreCordovaPlugins");
        EReference CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN = (EReference)CORE_CORDOVA_PLUGINS.getEStructuralFeature("coreCordovaPlugin");
        EClass PLUGIN = (EClass)eINSTANCE.getEClassifier("Plugin");
        /**
         * The seven PLUGIN__ attributes are declared on Plugin and inherited by CordovaPlugin and
         * CoreCordovaPlugin, whose implementations read them through these same constants.
         */
        EAttribute PLUGIN__ID = (EAttribute)PLUGIN.getEStructuralFeature("id");
        EAttribute PLUGIN__PLUGIN_ID = (EAttribute)PLUGIN.getEStructuralFeature("pluginId");
        EAttribute PLUGIN__NAME = (EAttribute)PLUGIN.getEStructuralFeature("name");
        EAttribute PLUGIN__LABEL = (EAttribute)PLUGIN.getEStructuralFeature("label");
        EAttribute PLUGIN__VERSION = (EAttribute)PLUGIN.getEStructuralFeature("version");
        EAttribute PLUGIN__DESCRIPTION = (EAttribute)PLUGIN.getEStructuralFeature("description");
        EAttribute PLUGIN__NOTES = (EAttribute)PLUGIN.getEStructuralFeature("notes");
        EClass CORDOVA_PLUGIN = (EClass)eINSTANCE.getEClassifier("CordovaPlugin");
        EAttribute CORDOVA_PLUGIN__SUPPORTS_ANDROID = (EAttribute)CORDOVA_PLUGIN.getEStructuralFeature("supportsAndroid");
        EAttribute CORDOVA_PLUGIN__SUPPORTS_IOS = (EAttribute)CORDOVA_PLUGIN.getEStructuralFeature("supportsIOS");
        EAttribute CORDOVA_PLUGIN__SUPPORTS_WINDOWS = (EAttribute)CORDOVA_PLUGIN.getEStructuralFeature("supportsWindows");
        EReference CORDOVA_PLUGIN__LOCAL_SOURCE = (EReference)CORDOVA_PLUGIN.getEStructuralFeature("localSource");
        EClass CORE_CORDOVA_PLUGIN = (EClass)eINSTANCE.getEClassifier("CoreCordovaPlugin");
        EClass LOCAL_SOURCE = (EClass)eINSTANCE.getEClassifier("LocalSource");
        EAttribute LOCAL_SOURCE__URI = (EAttribute)LOCAL_SOURCE.getEStructuralFeature("uri");
    }
}
