/*
 * Holder of the two plugin collections, the Cordova plugins and the core Cordova plugins, each a
 * single child object.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Plugins' of the application metadata.
 */
public interface IPlugins extends EObject {

    ICordovaPlugins getCordovaPlugins();

    void setCordovaPlugins(ICordovaPlugins value);

    ICoreCordovaPlugins getCoreCordovaPlugins();

    void setCoreCordovaPlugins(ICoreCordovaPlugins value);
}
