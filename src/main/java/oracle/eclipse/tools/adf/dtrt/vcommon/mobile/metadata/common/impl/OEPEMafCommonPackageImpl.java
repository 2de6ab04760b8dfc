/*
 * Builds the common metadata package once and registers it globally. init creates the instance,
 * sets name, prefix and namespace, builds the classes and features through the MetadataPackageImpl
 * helpers, freezes the package and puts it in the global registry. Later calls return the
 * registered package. The factory is taken from IOEPEMafCommonFactory.eINSTANCE during
 * construction, so the first package build also creates the factory.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Implementation of {@link IOEPEMafCommonPackage}. The classes and features are built once, when the package is
 * first used, and the package is then registered under its namespace URI.
 */
public class OEPEMafCommonPackageImpl extends MetadataPackageImpl implements IOEPEMafCommonPackage {

    /**
     * Shared for the whole class loader; once true, init no longer builds anything.
     */
    private static boolean isInited = false;

    private OEPEMafCommonPackageImpl() {
        super(eNS_URI, IOEPEMafCommonFactory.eINSTANCE);
    }

    /**
     * Creates, builds and registers the package, or returns the registered one.
     */
    public static IOEPEMafCommonPackage init() {
        // Only the global registry is consulted here, so the returned value is whatever is
        // registered under the namespace URI.
        if (isInited) {
            return (IOEPEMafCommonPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        }
        OEPEMafCommonPackageImpl thePackage = new OEPEMafCommonPackageImpl();
        // The flag is set before the contents are built, so any call to init during the build
        // takes the branch above instead of building a second package.
        isInited = true;
        thePackage.setName(eNAME);
        thePackage.setNsPrefix(eNS_PREFIX);
        // The namespace URI is set before createContents because newContainment reads it for each
        // element's namespace.
        thePackage.setNsURI(eNS_URI);
        thePackage.createContents();
        // Freezing happens only after every class and feature exists, so the registered package is
        // complete.
        thePackage.freeze();
        // After registration, OEPEMafCommonFactoryImpl.init and resource sets that use the global
        // registry find this package by its namespace URI.
        EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
        return thePackage;
    }

    private void createContents() {
        // The class names here are the exact strings that Literals and
        // OEPEMafCommonFactoryImpl.create look up. The third argument is the XML element name.
        EClass pluginReferences = newClass("PluginReferences", false, "pluginReferences");
        EClass cordovaPluginReferences = newClass("CordovaPluginReferences", false, "cordovaPluginReferences");
        EClass coreCordovaPluginReferences = newClass("CoreCordovaPluginReferences", false, "coreCordovaPluginReferences");
        // Abstract base of both reference classes; it only carries id and notes.
        EClass pluginReference = newClass("PluginReference", true, "pluginReference");
        EClass cordovaPluginReference = newClass("CordovaPluginReference", false, "cordovaPluginReference");
        EClass coreCordovaPluginReference = newClass("CoreCordovaPluginReference", false, "coreCordovaPluginReference");
        // The two reference sets are single-valued children of PluginReferences; the two
        // pluginReference lists are many-valued.
        newContainment(pluginReferences, "cordovaPluginReferences", cordovaPluginReferences, false);
        newContainment(pluginReferences, "coreCordovaPluginReferences", coreCordovaPluginReferences, false);
        newContainment(cordovaPluginReferences, "pluginReference", cordovaPluginReference, true);
        newContainment(coreCordovaPluginReferences, "pluginReference", coreCordovaPluginReference, true);
        // id and notes are plain, not unsettable, strings and read null until set.
        newAttribute(pluginReference, "id", EcorePackage.Literals.ESTRING, false);
        newAttribute(pluginReference, "notes", EcorePackage.Literals.ESTRING, false);
        // The supertype link lets both concrete reference classes inherit id and notes, which
        // their implementations read through the PluginReference constants.
        cordovaPluginReference.getESuperTypes().add(pluginReference);
        // a reference is enabled on a platform unless it says otherwise
        newAttribute(cordovaPluginReference, "enabledAndroid", EcorePackage.Literals.EBOOLEAN, true).setDefaultValueLiteral("true");
        newAttribute(cordovaPluginReference, "enabledIOS", EcorePackage.Literals.EBOOLEAN, true).setDefaultValueLiteral("true");
        newAttribute(cordovaPluginReference, "enabledWindows", EcorePackage.Literals.EBOOLEAN, true).setDefaultValueLiteral("true");
        // pluginId and version exist only on CordovaPluginReference.
        newAttribute(cordovaPluginReference, "pluginId", EcorePackage.Literals.ESTRING, false);
        newAttribute(cordovaPluginReference, "version", EcorePackage.Literals.ESTRING, false);
        // The core reference gets the same supertype and its own copies of the three flags, with
        // the same unsettable and "true" default setup.
        coreCordovaPluginReference.getESuperTypes().add(pluginReference);
        newAttribute(coreCordovaPluginReference, "enabledAndroid", EcorePackage.Literals.EBOOLEAN, true).setDefaultValueLiteral("true");
        newAttribute(coreCordovaPluginReference, "enabledIOS", EcorePackage.Literals.EBOOLEAN, true).setDefaultValueLiteral("true");
        newAttribute(coreCordovaPluginReference, "enabledWindows", EcorePackage.Literals.EBOOLEAN, true).setDefaultValueLiteral("true");
    }
}
