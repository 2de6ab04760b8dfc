package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.ecore.EObject;

/**
 * A Cordova plug-in named by its plug-in id and its id in the mobile framework.
 */
public interface ICordovaPluginProxy extends EObject
{
    String getPluginId();

    void setPluginId(String value);

    /**
     * The id in the mobile framework, held apart from the Cordova plug-in id.
     */
    String getMafId();

    void setMafId(String value);
}
