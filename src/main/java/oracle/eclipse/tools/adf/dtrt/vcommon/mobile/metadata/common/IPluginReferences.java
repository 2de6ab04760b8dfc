/*
 * Groups two optional, single-valued sets of plug-in references, one for Cordova plug-ins and one
 * for core Cordova plug-ins. Each set is a contained object, so assigning a set moves it under
 * this object.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'PluginReferences' of the common metadata.
 */
public interface IPluginReferences extends EObject {

    ICordovaPluginReferences getCordovaPluginReferences();

    void setCordovaPluginReferences(ICordovaPluginReferences value);

    ICoreCordovaPluginReferences getCoreCordovaPluginReferences();

    void setCoreCordovaPluginReferences(ICoreCordovaPluginReferences value);
}
