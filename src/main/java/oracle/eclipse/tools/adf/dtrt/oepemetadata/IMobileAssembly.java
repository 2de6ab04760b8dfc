package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The root of the assembly metadata of a mobile application: the feature archives it uses, the
 * units of its shared projects, the Cordova plug-ins it references, the version of the mobile
 * runtime it is built for and the default package of its projects.
 */
public interface IMobileAssembly extends EObject
{
    /**
     * These are live EMF lists: they have no setters, and changes to them change the model
     * directly.
     */
    EList<IMobileFeatureArchiveReference> getFeatureArchiveReferences();

    EList<IMobileAssemblyUnit> getAssemblyUnits();

    EList<ICordovaPluginProxy> getCordovaPluginReferences();

    /**
     * @return the version of the mobile runtime the application is built for, or null
     */
    String getMobileRuntimeVersion();

    /**
     * A string, not a parsed version. Null means no version is recorded.
     */
    void setMobileRuntimeVersion(String value);

    /**
     * @return the package of the Java and resource files generated in the application's projects,
     *         or null
     */
    String getDefaultPackage();

    void setDefaultPackage(String value);
}
