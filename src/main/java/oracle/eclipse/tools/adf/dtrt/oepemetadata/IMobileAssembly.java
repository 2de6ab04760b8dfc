package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The root of the assembly metadata of a mobile application: the feature archives it uses, the
 * units of its shared projects and the Cordova plug-ins it references.
 */
public interface IMobileAssembly extends EObject
{
    EList<IMobileFeatureArchiveReference> getFeatureArchiveReferences();

    EList<IMobileAssemblyUnit> getAssemblyUnits();

    EList<ICordovaPluginProxy> getCordovaPluginReferences();
}
