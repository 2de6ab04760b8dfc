/*
 * Application model object with two single-valued features: the plugins element and the plugin
 * references, whose type comes from the common metadata package.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Application' of the application metadata.
 */
public interface IApplication extends EObject {

    IPlugins getPlugins();

    void setPlugins(IPlugins value);

    IPluginReferences getPluginReferences();

    void setPluginReferences(IPluginReferences value);
}
