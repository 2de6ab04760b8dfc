/*
 * Defines the assembly metadata model at run time: seven classes, their attributes and
 * containments, and the XML names that extended metadata uses to read and write them. After
 * building, init freezes the package before putting it in the global registry. The class names
 * given here are the ones the factory's create(EClass) switches on.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata.impl;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataFactory;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl.MetadataPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Implementation of {@link IOEPEMetadataPackage}. The classes and features are built once, when
 * the package is first used, and the package is then registered under its namespace URI.
 */
public class OEPEMetadataPackageImpl extends MetadataPackageImpl implements IOEPEMetadataPackage
{
    /**
     * Set on the first init call and never reset.
     */
    private static boolean isInited = false;

    private OEPEMetadataPackageImpl()
    {
        super(eNS_URI, IOEPEMetadataFactory.eINSTANCE);
    }

    /**
     * Creates, builds and registers the package, or returns the registered one.
     */
    public static IOEPEMetadataPackage init()
    {
        if (isInited)
        {
            // Later calls build nothing; they return whatever the global registry holds under the
            // namespace URI.
            return (IOEPEMetadataPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        }
        OEPEMetadataPackageImpl thePackage = new OEPEMetadataPackageImpl();
        // The flag is set before the contents are built, so a repeated init call made while
        // building takes the branch above instead of creating a second package.
        isInited = true;
        thePackage.setName(eNAME);
        thePackage.setNsPrefix(eNS_PREFIX);
        thePackage.setNsURI(eNS_URI);
        thePackage.createContents();
        // Freezing happens after the contents are complete and before registration, so the
        // registry only receives the package in its finished form.
        thePackage.freeze();
        EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
        return thePackage;
    }

    private void createContents()
    {
        // All classes are created before any feature because containments refer to classes
        // declared later; for example, featureArchiveReferences on MobileAssembly points at
        // MobileFeatureArchiveReference.
        EClass mobileAssembly = newClass("MobileAssembly", false, "metadata"); //$NON-NLS-1$ //$NON-NLS-2$
        EClass mobileAssemblyUnit = newClass("MobileAssemblyUnit", false, "assemblyUnit"); //$NON-NLS-1$ //$NON-NLS-2$
        EClass baseURIReference = newClass("BaseURIReference", true, "baseURIReference"); //$NON-NLS-1$ //$NON-NLS-2$
        EClass mobileFeatureArchiveReference = newClass("MobileFeatureArchiveReference", false, "featureArchiveReference"); //$NON-NLS-1$ //$NON-NLS-2$
        EClass connectionReference = newClass("ConnectionReference", false, "connectionReference"); //$NON-NLS-1$ //$NON-NLS-2$
        EClass serverGroupReference = newClass("ServerGroupReference", false, "serverGroupReference"); //$NON-NLS-1$ //$NON-NLS-2$
        EClass cordovaPluginProxy = newClass("CordovaPluginProxy", false, "cordovaPluginProxy"); //$NON-NLS-1$ //$NON-NLS-2$
        // The last argument names the element of one entry, so an assembly with two units is
        // written with two assemblyUnit elements.
        newContainment(mobileAssembly, "featureArchiveReferences", mobileFeatureArchiveReference, "featureArchive"); //$NON-NLS-1$ //$NON-NLS-2$
        newContainment(mobileAssembly, "assemblyUnits", mobileAssemblyUnit, "assemblyUnit"); //$NON-NLS-1$ //$NON-NLS-2$
        newContainment(mobileAssembly, "cordovaPluginReferences", cordovaPluginProxy, "cordovaPlugin"); //$NON-NLS-1$ //$NON-NLS-2$
        newAttribute(mobileAssembly, "mobileRuntimeVersion", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newAttribute(mobileAssembly, "defaultPackage", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newElementList(mobileAssemblyUnit, "projects", "project"); //$NON-NLS-1$ //$NON-NLS-2$
        newAttribute(baseURIReference, "uri", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        // The name is changed for XML only: the feature stays notesValue in code while the file
        // uses notes.
        ExtendedMetaData.INSTANCE.setName(newAttribute(baseURIReference, "notesValue", EcorePackage.Literals.ESTRING, false), "notes"); //$NON-NLS-1$ //$NON-NLS-2$
        // Adding this super type gives MobileFeatureArchiveReference the uri and notesValue
        // features that its implementation reads through the BASE_URI_REFERENCE literals.
        mobileFeatureArchiveReference.getESuperTypes().add(baseURIReference);
        newAttribute(mobileFeatureArchiveReference, "label", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newContainment(mobileFeatureArchiveReference, "ignoredConnections", connectionReference, "ignoredConnection"); //$NON-NLS-1$ //$NON-NLS-2$
        newContainment(mobileFeatureArchiveReference, "ignoredCordovaPlugins", cordovaPluginProxy, "ignoredCordovaPlugin"); //$NON-NLS-1$ //$NON-NLS-2$
        newContainment(mobileFeatureArchiveReference, "ignoredSyncConfigServerGroups", serverGroupReference, "ignoredServerGroup"); //$NON-NLS-1$ //$NON-NLS-2$
        newAttribute(connectionReference, "name", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newAttribute(connectionReference, "className", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newAttribute(connectionReference, "factoryClassName", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newAttribute(connectionReference, "details", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newAttribute(connectionReference, "index", EcorePackage.Literals.EINT, false); //$NON-NLS-1$
        newAttribute(serverGroupReference, "id", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newAttribute(serverGroupReference, "baseUri", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newAttribute(serverGroupReference, "redirectUrl", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newAttribute(serverGroupReference, "index", EcorePackage.Literals.EINT, false); //$NON-NLS-1$
        newAttribute(cordovaPluginProxy, "pluginId", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
        newAttribute(cordovaPluginProxy, "mafId", EcorePackage.Literals.ESTRING, false); //$NON-NLS-1$
    }

    /**
     * Adds a list of contained objects written as one element, of the given name, per object.
     */
    private EReference newContainment(EClass owner, String name, EClass type, String xmlName)
    {
        // Calls the inherited four-argument builder with true, then adds the XML element name,
        // such as assemblyUnit for assemblyUnits.
        EReference reference = newContainment(owner, name, type, true);
        ExtendedMetaData.INSTANCE.setName(reference, xmlName);
        return reference;
    }

    /**
     * Adds a many-valued string feature written as one element per value.
     */
    private EAttribute newElementList(EClass owner, String name, String xmlName)
    {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(EcorePackage.Literals.ESTRING);
        // An upper bound of -1 is EMF's unbounded multiplicity, which makes the feature a list.
        attribute.setUpperBound(-1);
        owner.getEStructuralFeatures().add(attribute);
        // Marking the feature as an element, naming it and placing it in the package namespace
        // makes each value its own element in that namespace. For example, projects holding a and
        // b become two project elements.
        ExtendedMetaData.INSTANCE.setFeatureKind(attribute, ExtendedMetaData.ELEMENT_FEATURE);
        ExtendedMetaData.INSTANCE.setName(attribute, xmlName);
        ExtendedMetaData.INSTANCE.setNamespace(attribute, getNsURI());
        return attribute;
    }
}
