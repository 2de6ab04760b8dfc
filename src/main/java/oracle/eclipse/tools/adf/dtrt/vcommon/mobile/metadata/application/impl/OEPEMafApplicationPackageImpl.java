/*
 * Builds the application metadata package in code. init() creates the single instance, names it,
 * builds its classes and features, freezes it and registers it under the namespace URI.
 * createContents declares nine classes, the references from DocumentRoot down to LocalSource, the
 * Plugin attributes shared by its two subclasses, and the Cordova platform flags; the Literals
 * constants and the factory's switch look classes and features up by the names used there.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl.MetadataPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Implementation of {@link IOEPEMafApplicationPackage}. The classes and features are built once, when the package is
 * first used, and the package is then registered under its namespace URI.
 */
public class OEPEMafApplicationPackageImpl extends MetadataPackageImpl implements IOEPEMafApplicationPackage {

    /**
     * Guards init(): it is set before the contents are built, so any later call takes the registry
     * lookup instead of building a second package.
     */
    private static boolean isInited = false;

    /**
     * Reading the factory's eINSTANCE here runs its init(), which finds nothing registered yet and
     * creates a new factory.
     */
    private OEPEMafApplicationPackageImpl() {
        super(eNS_URI, IOEPEMafApplicationFactory.eINSTANCE);
    }

    /**
     * Creates, builds and registers the package, or returns the registered one.
     */
    public static IOEPEMafApplicationPackage init() {
        if (isInited) {
            return (IOEPEMafApplicationPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        }
        // Contents are built before the package is frozen, and the package is put in the registry
        // only once it is complete.
        OEPEMafApplicationPackageImpl thePackage = new OEPEMafApplicationPackageImpl();
        isInited = true;
        thePackage.setName(eNAME);
        thePackage.setNsPrefix(eNS_PREFIX);
        thePackage.setNsURI(eNS_URI);
        thePackage.createContents();
        thePackage.freeze();
        EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
        return thePackage;
    }

    private void createContents() {
        // Each name passed to newClass is what the Literals constants and the factory's switch
        // look up, so renaming one here breaks both.
        EClass documentRoot = newClass("DocumentRoot", false, "");
        EClass application = newClass("Application", false, "application");
        EClass plugins = newClass("Plugins", false, "plugins");
        EClass cordovaPlugins = newClass("CordovaPlugins", false, "cordovaPlugins");
        EClass coreCordovaPlugins = newClass("CoreCordovaPlugins", false, "coreCordovaPlugins");
        EClass plugin = newClass("Plugin", true, "plugin");
        EClass cordovaPlugin = newClass("CordovaPlugin", false, "cordovaPlugin");
        EClass coreCordovaPlugin = newClass("CoreCordovaPlugin", false, "coreCordovaPlugin");
        EClass localSource = newClass("LocalSource", false, "localSource");
        newContainment(documentRoot, "application", application, false);
        newContainment(application, "plugins", plugins, false);
        // The pluginReferences type is taken by name from the common metadata package, so that
        // package must define a PluginReferences class.
        newContainment(application, "pluginReferences", (EClass)IOEPEMafCommonPackage.eINSTANCE.getEClassifier("PluginReferences"), false);
        newContainment(plugins, "cordovaPlugins", cordovaPlugins, false);
        newContainment(plugins, "coreCordovaPlugins", coreCordovaPlugins, false);
        // The two features created with true as the last argument are the ones whose getters cast
        // the eGet result to an EList.
        newContainment(cordovaPlugins, "cordovaPlugin", cordovaPlugin, true);
        newContainment(coreCordovaPlugins, "coreCordovaPlugin", coreCordovaPlugin, true);
        newAttribute(plugin, "id", EcorePackage.Literals.ESTRING, false);
        newAttribute(plugin, "pluginId", EcorePackage.Literals.ESTRING, false);
        newAttribute(plugin, "name", EcorePackage.Literals.ESTRING, false);
        newAttribute(plugin, "label", EcorePackage.Literals.ESTRING, false);
        newAttribute(plugin, "version", EcorePackage.Literals.ESTRING, false);
        newAttribute(plugin, "description", EcorePackage.Literals.ESTRING, false);
        newAttribute(plugin, "notes", EcorePackage.Literals.ESTRING, false);
        // Making Plugin the supertype is what lets CordovaPluginImpl read the PLUGIN__ attributes;
        // the same is done for CoreCordovaPlugin below.
        cordovaPlugin.getESuperTypes().add(plugin);
        // Only these three attributes get true as the last argument, and they are the ones with
        // unset and is-set accessors in ICordovaPlugin.
        newAttribute(cordovaPlugin, "supportsAndroid", EcorePackage.Literals.EBOOLEAN, true);
        newAttribute(cordovaPlugin, "supportsIOS", EcorePackage.Literals.EBOOLEAN, true);
        newAttribute(cordovaPlugin, "supportsWindows", EcorePackage.Literals.EBOOLEAN, true);
        newContainment(cordovaPlugin, "localSource", localSource, false);
        coreCordovaPlugin.getESuperTypes().add(plugin);
        newAttribute(localSource, "uri", EcorePackage.Literals.ESTRING, false);
    }
}
