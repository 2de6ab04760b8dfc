/*
 * Declares the name, namespace and shared instance of the package of the assembly metadata model,
 * and in Literals the meta objects of the model's classes and features. Each literal is looked up
 * by its string name: classes in eINSTANCE, and features in the class constant declared above
 * them. So Literals depends on the package instance and on its own declaration order. Code uses
 * these constants to name a class or feature, such as the runtime version of a MobileAssembly,
 * without spelling its name again.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.impl.OEPEMetadataPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the assembly metadata model (the <code>.oepe</code> file of a mobile assembly
 * project, whose root element is <code>metadata</code> in the {@link #eNS_URI} namespace).
 */
public interface IOEPEMetadataPackage extends EPackage
{
    String eNAME = "oepemetadata"; //$NON-NLS-1$

    String eNS_URI = "http://xmlns.oracle.com/oepe/metadata/1.0"; //$NON-NLS-1$

    /**
     * No prefix: the metadata file is written in the default namespace.
     */
    String eNS_PREFIX = ""; //$NON-NLS-1$

    /**
     * Set when this interface is first initialized, and reading any literal initializes this
     * interface first. So the package exists before Literals looks names up in it.
     */
    IOEPEMetadataPackage eINSTANCE = OEPEMetadataPackageImpl.init();

    /**
     * The meta objects of the model.
     */
    interface Literals
    {
        /**
         * getEClassifier returns null for a name the package lacks, so each string here must match
         * a class name of the model exactly. A null class would make the feature lookups that
         * follow it fail.
         */
        EClass MOBILE_ASSEMBLY = (EClass)eINSTANCE.getEClassifier("MobileAssembly");
        /**
         * Cast to EReference because the feature holds model objects, the list of
         * IMobileFeatureArchiveReference. A feature holding plain values would fail this cast.
         */
        EReference MOBILE_ASSEMBLY__FEATURE_ARCHIVE_REFERENCES = (EReference)MOBILE_ASSEMBLY.getEStructuralFeature("featureArchiveReferences");
        EReference MOBILE_ASSEMBLY__ASSEMBLY_UNITS = (EReference)MOBILE_ASSEMBLY.getEStructuralFeature("assemblyUnits");
        EReference MOBILE_ASSEMBLY__CORDOVA_PLUGIN_REFERENCES = (EReference)MOBILE_ASSEMBLY.getEStructuralFeature("cordovaPluginReferences");
        EAttribute MOBILE_ASSEMBLY__MOBILE_RUNTIME_VERSION = (EAttribute)MOBILE_ASSEMBLY.getEStructuralFeature("mobileRuntimeVersion");
        EAttribute MOBILE_ASSEMBLY__DEFAULT_PACKAGE = (EAttribute)MOBILE_ASSEMBLY.getEStructuralFeature("defaultPackage");
        EClass MOBILE_ASSEMBLY_UNIT = (EClass)eINSTANCE.getEClassifier("MobileAssemblyUnit");
        /**
         * An attribute, not a reference: it holds plain project names, the strings returned by
         * getProjects, so the EAttribute cast matches.
         */
        EAttribute MOBILE_ASSEMBLY_UNIT__PROJECTS = (EAttribute)MOBILE_ASSEMBLY_UNIT.getEStructuralFeature("projects");
        EClass BASE_URI_REFERENCE = (EClass)eINSTANCE.getEClassifier("BaseURIReference");
        EAttribute BASE_URI_REFERENCE__URI = (EAttribute)BASE_URI_REFERENCE.getEStructuralFeature("uri");
        EAttribute BASE_URI_REFERENCE__NOTES_VALUE = (EAttribute)BASE_URI_REFERENCE.getEStructuralFeature("notesValue");
        EClass MOBILE_FEATURE_ARCHIVE_REFERENCE = (EClass)eINSTANCE.getEClassifier("MobileFeatureArchiveReference");
        EAttribute MOBILE_FEATURE_ARCHIVE_REFERENCE__LABEL = (EAttribute)MOBILE_FEATURE_ARCHIVE_REFERENCE.getEStructuralFeature("label");
        EReference MOBILE_FEATURE_ARCHIVE_REFERENCE__IGNORED_CONNECTIONS = (EReference)MOBILE_FEATURE_ARCHIVE_REFERENCE.getEStructuralFeature("ignoredConnections");
        EReference MOBILE_FEATURE_ARCHIVE_REFERENCE__IGNORED_CORDOVA_PLUGINS = (EReference)MOBILE_FEATURE_ARCHIVE_REFERENCE.getEStructuralFeature("ignoredCordovaPlugins");
        EReference MOBILE_FEATURE_ARCHIVE_REFERENCE__IGNORED_SYNC_CONFIG_SERVER_GROUPS = (EReference)MOBILE_FEATURE_ARCHIVE_REFERENCE.getEStructuralFeature("ignoredSyncConfigServerGroups");
        EClass CONNECTION_REFERENCE = (EClass)eINSTANCE.getEClassifier("ConnectionReference");
        EAttribute CONNECTION_REFERENCE__NAME = (EAttribute)CONNECTION_REFERENCE.getEStructuralFeature("name");
        EAttribute CONNECTION_REFERENCE__CLASS_NAME = (EAttribute)CONNECTION_REFERENCE.getEStructuralFeature("className");
        EAttribute CONNECTION_REFERENCE__FACTORY_CLASS_NAME = (EAttribute)CONNECTION_REFERENCE.getEStructuralFeature("factoryClassName");
        EAttribute CONNECTION_REFERENCE__DETAILS = (EAttribute)CONNECTION_REFERENCE.getEStructuralFeature("details");
        /**
         * The position of the copied connection among the archive's connections, as an int.
         */
        EAttribute CONNECTION_REFERENCE__INDEX = (EAttribute)CONNECTION_REFERENCE.getEStructuralFeature("index");
        EClass SERVER_GROUP_REFERENCE = (EClass)eINSTANCE.getEClassifier("ServerGroupReference");
        EAttribute SERVER_GROUP_REFERENCE__ID = (EAttribute)SERVER_GROUP_REFERENCE.getEStructuralFeature("id");
        EAttribute SERVER_GROUP_REFERENCE__BASE_URI = (EAttribute)SERVER_GROUP_REFERENCE.getEStructuralFeature("baseUri");
        EAttribute SERVER_GROUP_REFERENCE__REDIRECT_URL = (EAttribute)SERVER_GROUP_REFERENCE.getEStructuralFeature("redirectUrl");
        EAttribute SERVER_GROUP_REFERENCE__INDEX = (EAttribute)SERVER_GROUP_REFERENCE.getEStructuralFeature("index");
        /**
         * One class serves both the plug-ins an assembly references and those an archive reference
         * ignores, as the list types of IMobileAssembly and IMobileFeatureArchiveReference show.
         */
        EClass CORDOVA_PLUGIN_PROXY = (EClass)eINSTANCE.getEClassifier("CordovaPluginProxy");
        EAttribute CORDOVA_PLUGIN_PROXY__PLUGIN_ID = (EAttribute)CORDOVA_PLUGIN_PROXY.getEStructuralFeature("pluginId");
        EAttribute CORDOVA_PLUGIN_PROXY__MAF_ID = (EAttribute)CORDOVA_PLUGIN_PROXY.getEStructuralFeature("mafId");
    }
}
