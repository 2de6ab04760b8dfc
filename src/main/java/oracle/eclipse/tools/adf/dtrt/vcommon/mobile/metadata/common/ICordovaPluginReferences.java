package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'CordovaPluginReferences' of the common metadata.
 */
public interface ICordovaPluginReferences extends EObject {

    /**
     * Holds Cordova references only; the core ones are kept in ICoreCordovaPluginReferences.
     */
    EList<ICordovaPluginReference> getPluginReference();
}
