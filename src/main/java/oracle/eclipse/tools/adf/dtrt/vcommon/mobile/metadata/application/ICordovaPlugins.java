package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'CordovaPlugins' of the application metadata.
 */
public interface ICordovaPlugins extends EObject {

    /**
     * The list is the model's own, so changing it changes the model.
     */
    EList<ICordovaPlugin> getCordovaPlugin();
}
